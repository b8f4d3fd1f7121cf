/*
 * Holds one language as read by PrinevikUtils.getLocaleLanguages, one string per child tag of a
 * locale element.
 */
package org.prinevik.project.android.free.models;

/**
 * One language of raw/locales: its code, name, charset, the text folder of its translations and
 * its labels.
 */
public class Locales {

	private String code;
	private String name;
	private String charset;
	private String folder;
	private String labelFeaturing;
	/**
	 * Filled from the "notranslate" tag, while labelFeaturing comes from "featuring".
	 */
	private String labelTranslation;

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getCharset() {
		return charset;
	}
	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getFolder() {
		return folder;
	}
	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getLabelFeaturing() {
		return labelFeaturing;
	}
	public void setLabelFeaturing(String labelFeaturing) {
		this.labelFeaturing = labelFeaturing;
	}

	public String getLabelTranslation() {
		return labelTranslation;
	}
	public void setLabelTranslation(String labelTranslation) {
		this.labelTranslation = labelTranslation;
	}
}
