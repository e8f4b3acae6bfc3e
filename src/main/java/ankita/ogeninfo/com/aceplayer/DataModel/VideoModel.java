/*
 * Holds one row of the videos table as built by MyDatabase.getVideoData: its vid, file name and
 * full path. All fields are final, so a change in the database shows only in a freshly read list.
 */
package ankita.ogeninfo.com.aceplayer.DataModel;

/**
 * A video row of a folder.
 */
public class VideoModel {
    private final int vid;
    private final String videoName;
    private final String videoPath;

    public VideoModel(int vid, String videoName, String videoPath) {
        this.vid = vid;
        this.videoName = videoName;
        this.videoPath = videoPath;
    }

    public int getVid() {
        return vid;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
