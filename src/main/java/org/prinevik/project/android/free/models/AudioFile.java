/*
 * Holds the names, folders, internal path and size of one audio item, plus a check state that a
 * list can flip or set. Each field has a plain getter and setter with no checks, so any value is
 * stored as given, including null or a negative size.
 */
package org.prinevik.project.android.free.models;

/**
 * Data holder for one audio item in a selectable list. Strings stay null and the size stays 0
 * until set.
 */
public class AudioFile {
    /**
     * Starts unchecked; toggleChecked flips this flag and setSelected overwrites it.
     */
    private boolean selected = false;
    private String qasidaName;
    private String qasidaSinger;
    private String folderName;
    private String singerFolder;
    private String internalPath;
    /**
     * As a long, sizes above the int limit of 2147483647 fit without overflow.
     */
    private long totalSize;
    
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
	
	public String getInternalPath() {
		return internalPath;
	}
	public void setInternalPath(String internalPath) {
		this.internalPath = internalPath;
	}
	public long getTotalSize() {
		return totalSize;
	}
	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}
	
    public boolean isSelected()
    {
        return selected;
    }
     
    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
     
    /**
     * Two calls in a row restore the flag: false becomes true, then false again.
     */
    public void toggleChecked()
    {
        selected = !selected; 
    }
}
