package org.prinevik.project.android.free.models;

/**
 * A favorite title with its position in the full list; Gson keeps the list of them in the
 * preferences.
 */
public class Favorite {

	private Title title;
	private int position;

	public Title getTitle() {
		return title;
	}
	public void setTitle(Title title) {
		this.title = title;
	}

	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
}
