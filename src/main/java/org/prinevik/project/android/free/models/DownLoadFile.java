/*
 * Holds what is needed to fetch one item: names, folders, a source URL, a numeric reference and a
 * file count. It also has two separate flags, one for list selection and one for a download in
 * progress. The selection flag can be flipped or overwritten, while the download flag can only be
 * overwritten. Neither setter looks at the other flag, so an item can be selected and downloading
 * at the same time.
 */
package org.prinevik.project.android.free.models;

/**
 * Data holder for one downloadable item. It is not selected and not downloading until set, and
 * nbFiles is 0 until set.
 */
public class DownLoadFile {
    private boolean selected = false;
    private boolean isDownloading = false;
    private String qasidaName;
    private String qasidaSinger;
    private String folderName;
    private String singerFolder;
    private String downloadUrl;
    /**
     * Stays 0 until setDlReference stores a value.
     */
    private long downloadReference;
    private int nbFiles;
    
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
	
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	/**
	 * The accessors are named DlReference, while the field is downloadReference.
	 */
	public long getDlReference() {
		return downloadReference;
	}
	public void setDlReference(long downloadReference) {
		this.downloadReference = downloadReference;
	}

	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}	
     
    /**
     * Inverts only selected and leaves isDownloading unchanged.
     */
    public void toggleChecked() {
        selected = !selected; 
    }

	public boolean isDownloading() {
		return isDownloading;
	}

	public void setDownloading(boolean isDownloading) {
		this.isDownloading = isDownloading;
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
	public int getNbFiles() {
		return nbFiles;
	}
	public void setNbFiles(int nbFiles) {
		this.nbFiles = nbFiles;
	}
	
     
}
