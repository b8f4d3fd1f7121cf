package org.prinevik.project.android.free.models;

import java.util.Objects;

/**
 * One row of the qasida list: name, alias, Arabic name and whether it is a favorite.
 */
public class Title {

	private String name;
	private String alias;
	private String arabic;
	private boolean favorite;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getArabic() {
		return arabic;
	}
	public void setArabic(String arabic) {
		this.arabic = arabic;
	}

	public boolean isFavorite() {
		return favorite;
	}
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	/**
	 * Titles of the same qasida are equal by name, as favorites read back from the preferences are
	 * new objects.
	 */
	@Override
	public boolean equals(Object other) {
		return other instanceof Title && Objects.equals(name, ((Title) other).name);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(name);
	}
}
