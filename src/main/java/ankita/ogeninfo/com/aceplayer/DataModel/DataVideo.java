/*
 * Holds one folder row as read by MyDatabase.getFileData, together with a chk flag that has no
 * column in the folders table and so exists only in memory. AdapterForVideo reads read and chk on
 * every bind to set the new mark and the checked background.
 */
package ankita.ogeninfo.com.aceplayer.DataModel;

/**
 * A folder row: read is 0 while the folder holds videos not yet played, else 1; chk marks the
 * folder checked in select mode.
 */
public class DataVideo {
    private int fid;
    private String folderName;
    private String folderPath;
    private int items;
    private int read;
    /**
     * This field defaults to false, so every folder freshly read from the database starts
     * unchecked.
     */
    private boolean chk;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public void setItems(int items) {
        this.items = items;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public boolean getChk() {
        return chk;
    }

    public void setChk(boolean chk) {
        this.chk = chk;
    }
}
