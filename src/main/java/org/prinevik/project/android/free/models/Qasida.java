/*
 * Mutable data holder for one qasida: its names, folder, a size count, its singers, and three
 * string lists for the text, its transcription and its translation. Setters store the list
 * reference they are given, so later changes made by the caller show through the getters.
 * Instances sort by name through compareTo.
 */
package org.prinevik.project.android.free.models;

import androidx.annotation.NonNull;

import java.util.List;

public class Qasida implements Comparable<Qasida>{

	
	
	/**
	 * compareTo uses this name as the sort key, so it must be set before a list of these is
	 * sorted.
	 */
	private String name;
	private String alias;
	private String arabicName;
	private String qasidaFolder;
	/**
	 * A plain int with no link to the lists; nothing here keeps it equal to any list's length.
	 */
	private int qasidaSize;	
	
	/**
	 * None of the four lists has an initializer, so each one stays null until its setter is
	 * called.
	 */
	private List<Singer> qasidaSingerList;
	private List<String> listQasidaTexts;
	private List<String> listQasidaTranscriptTexts;
	private List<String> listQasidaTranslateTexts;

	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	

	public String getAlias()
	{
		return alias;
	}
	public void setAlias(String alias)
	{
		this.alias = alias;
	}
	

	public String getArabicName()
	{
		return arabicName;
	}
	public void setArabicName(String arabicName)
	{
		this.arabicName = arabicName;
	}
	

	public String getQasidaFolder()
	{
		return qasidaFolder;
	}
	public void setQasidaFolder(String qasidaFolder)
	{
		this.qasidaFolder = qasidaFolder;
	}
	

	public int getQasidaSize()
	{
		return qasidaSize;
	}
	public void setQasidaSize(int qasidaSize)
	{
		this.qasidaSize = qasidaSize;
	}
	
	public List<String> getListQasidaTexts() {
		return listQasidaTexts;
	}
	public List<String> getListQasidaTranscriptTexts() {
		return listQasidaTranscriptTexts;
	}
	public void setListQasidaTranscriptTexts(List<String> listQasidaTranscriptTexts) {
		this.listQasidaTranscriptTexts = listQasidaTranscriptTexts;
	}
	public List<String> getListQasidaTranslateTexts() {
		return listQasidaTranslateTexts;
	}
	public void setListQasidaTranslateTexts(List<String> listQasidaTranslateTexts) {
		this.listQasidaTranslateTexts = listQasidaTranslateTexts;
	}
	public void setListQasidaTexts(List<String> listQasidaTexts) {
		this.listQasidaTexts = listQasidaTexts;
	}

	public List<Singer> getQasidaSingerList() {
		return qasidaSingerList;
	}
	public void setQasidaSingerList(List<Singer> qasidaSingerList) {
		this.qasidaSingerList = qasidaSingerList;
	}

	/**
	 * Case-sensitive String order, so "Zikr" sorts before "adab". This throws NullPointerException
	 * when either name is null. Two prinevik with the same name compare as 0, so a sorted set keeps
	 * only one of them.
	 */
	@Override
	public int compareTo(@NonNull Qasida qasida) {
		// Example: "Burda" compared with "Burdah" returns -1, the difference in length, because
		// one name is a prefix of the other.
		return this.getName().compareTo(qasida.getName());
	}
	
}
