/*
 * Mutable record for one qasida's audio: its name, singer, folder names and a list of audio file
 * names. It also has a selection flag that starts false and is changed by setSelected or
 * toggleChecked.
 */
package org.prinevik.project.android.free.models;

import java.util.List;

public class QasidaAudio {

	private boolean selected = false;
	private String qasidaName;
	private String qasidaSinger;
	private String folderName;
	private String singerFolder;
	private List<String> listAudioFiles;

	public String getQasidaName() {
		return qasidaName;
	}

	public void setQasidaName(String qasidaName) {
		this.qasidaName = qasidaName;
	}

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public String getQasidaSinger() {
		return qasidaSinger;
	}

	public void setQasidaSinger(String qasidaSinger) {
		this.qasidaSinger = qasidaSinger;
	}

	public String getSingerFolder() {
		return singerFolder;
	}

	public void setSingerFolder(String singerFolder) {
		this.singerFolder = singerFolder;
	}

	public List<String> getListAudioFiles() {
		return listAudioFiles;
	}

	/**
	 * The caller's list reference is kept as given, so later edits to that list show up through
	 * the getter.
	 */
	public void setListAudioFiles(List<String> listAudioFiles) {
		this.listAudioFiles = listAudioFiles;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Flips the flag, so false becomes true and a second call restores false.
	 */
	public void toggleChecked() {
		selected = !selected; 
	}
}
