/*
 * Holds three parallel renderings of one displayed line. Each has its own getter and setter with
 * no checks, so any one of them can stay null while the others are set.
 */
package org.prinevik.project.android.free.models;

/**
 * One displayed line: Arabic text, transcript and translation, each null until set.
 */
public class QasidaViewRow {

	private String arabicText;
	private String transcriptText;
	private String translateText;

	public String getArabicText() {
		return arabicText;
	}

	public void setArabicText(String arabicText) {
		this.arabicText = arabicText;
	}

	public String getTranscriptText() {
		return transcriptText;
	}

	public void setTranscriptText(String transcriptText) {
		this.transcriptText = transcriptText;
	}

	public String getTranslateText() {
		return translateText;
	}

	public void setTranslateText(String translateText) {
		this.translateText = translateText;
	}

	
}
