package org.prinevik.project.android.free.models;

/**
 * One singer of a qasida: the name shown, the folder suffix of the audio files and the url of the
 * audio archive.
 */
public class Singer {

	private String name;
	private String folder;
	private String url;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getFolder() {
		return folder;
	}
	public void setFolder(String folder) {
		this.folder = folder;
	}

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
