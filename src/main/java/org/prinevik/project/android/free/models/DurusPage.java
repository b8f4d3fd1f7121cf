package org.prinevik.project.android.free.models;

import java.util.List;

/**
 * One page of the durus: the Arabic title of a qasida and its Arabic verses.
 */
public class DurusPage {

	private String arabicTitle;
	private List<String> listArabicTexts;

	public String getArabicTitle() {
		return arabicTitle;
	}
	public void setArabicTitle(String arabicTitle) {
		this.arabicTitle = arabicTitle;
	}

	public List<String> getListArabicTexts() {
		return listArabicTexts;
	}
	public void setListArabicTexts(List<String> listArabicTexts) {
		this.listArabicTexts = listArabicTexts;
	}
}
