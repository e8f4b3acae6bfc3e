/*
 * Keeps the app's index of video folders and files in one SQLite file, with a folders table and a
 * videos table linked by the folder's fid. Every read and write goes through the db field that
 * open() sets, so a caller opens before a batch of calls and closes after, as ShowVideos does.
 * Folder rows carry a read flag that callers set with updateItemFolder. Video rows carry a
 * save_video value that checkNewVideo counts while it is empty and that setPlayed replaces.
 * Removing a folder and removing its videos are separate calls.
 */
package ankita.ogeninfo.com.aceplayer.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ankita.ogeninfo.com.aceplayer.DataModel.DataVideo;
import ankita.ogeninfo.com.aceplayer.DataModel.VideoModel;

import java.util.ArrayList;

/**
 * Folders hold one row per directory with videos; videos hold one row per file. A video's
 * save_video value stays "" until it is played. Callers open() before use and close() after.
 */
public class MyDatabase extends SQLiteOpenHelper {

    private static final String FOLDERS = "folders";
    private static final String VIDEOS = "videos";
    private static final String PLAYED = "1";
    /**
     * Null until open() runs. Every query and write below uses it, so calling any of them first
     * ends in a NullPointerException.
     */
    private SQLiteDatabase db;

    public MyDatabase(Context context) {
        // SQLiteOpenHelper runs onCreate only when this file does not yet exist; otherwise the
        // existing tables are kept.
        super(context, "videos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT means a deleted fid is never handed out again, so a folder added after
        // deletions gets a higher fid than any before it.
        db.execSQL("CREATE TABLE " + FOLDERS + " (fid INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT, items TEXT, read INTEGER DEFAULT 0)");
        // The fid column here carries no foreign key, so video rows outlive their folder row until
        // deleteVideoByFolderId removes them.
        db.execSQL("CREATE TABLE " + VIDEOS + " (vid INTEGER PRIMARY KEY AUTOINCREMENT, fid INTEGER, name TEXT, path TEXT, save_video TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    public long check_path_table(String name, String path) {
        // The schema does not make the name and path pair unique, so this count can exceed 1 if
        // the same folder is saved twice. A result of 0 means the folder is not stored yet.
        return DatabaseUtils.queryNumEntries(db, FOLDERS, "name=? AND path=?", new String[]{name, path});
    }

    public long check_video_table(String name, String path) {
        // This uses the same test as check_path_table, applied to video rows; it matches on name
        // and path only, not on fid.
        return DatabaseUtils.queryNumEntries(db, VIDEOS, "name=? AND path=?", new String[]{name, path});
    }

    public long checkNewVideo(int fid) {
        // Only an exact empty string counts as unplayed. For example, a folder with two videos,
        // one of them played, returns 1.
        return DatabaseUtils.queryNumEntries(db, VIDEOS, "fid=? AND save_video=''", new String[]{String.valueOf(fid)});
    }

    public long save_file(String name, String path, String items) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("path", path);
        values.put("items", items);
        // Returns the new fid, or -1 when the insert fails, as SQLiteDatabase.insert reports.
        return db.insert(FOLDERS, null, values);
    }

    public long save_video(int fid, String name, String path, String saveVideo) {
        ContentValues values = new ContentValues();
        values.put("fid", fid);
        values.put("name", name);
        values.put("path", path);
        values.put("save_video", saveVideo);
        // Returns the new vid, or -1 on failure.
        return db.insert(VIDEOS, null, values);
    }

    /** The folder's fid, or 0 when no row has that name and path. */
    public int getID(String name, String path) {
        try (Cursor c = db.query(FOLDERS, new String[]{"fid"}, "name=? AND path=?", new String[]{name, path}, null, null, null)) {
            // If several rows share the name and path, the first row the cursor yields wins.
            // Returning 0 for a miss cannot collide with a real fid, because AUTOINCREMENT ids
            // start at 1.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public ArrayList<DataVideo> getFileData() {
        ArrayList<DataVideo> list = new ArrayList<>();
        // Ordering by fid returns folders in the order they were first saved, which is the order
        // the folder list shows them.
        try (Cursor c = db.query(FOLDERS, new String[]{"fid", "name", "path", "items", "read"}, null, null, null, null, "fid")) {
            while (c.moveToNext()) {
                DataVideo folder = new DataVideo();
                folder.setFid(c.getInt(0));
                folder.setFolderName(c.getString(1));
                folder.setFolderPath(c.getString(2));
                folder.setItems(c.getInt(3));
                folder.setRead(c.getInt(4));
                list.add(folder);
            }
        }
        return list;
    }

    public ArrayList<VideoModel> getVideoData(int fid) {
        ArrayList<VideoModel> list = new ArrayList<>();
        // Ordering by vid lists videos in the order they were saved. An unknown fid gives an empty
        // list, not null.
        try (Cursor c = db.query(VIDEOS, new String[]{"vid", "name", "path"}, "fid=?", new String[]{String.valueOf(fid)}, null, null, "vid")) {
            while (c.moveToNext()) {
                list.add(new VideoModel(c.getInt(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    public void updateItemFolder(int fid, int read) {
        ContentValues values = new ContentValues();
        values.put("read", read);
        // An unknown fid changes no row, and the count returned by update is not checked.
        db.update(FOLDERS, values, "fid=?", new String[]{String.valueOf(fid)});
    }

    /** Marks the video played, so it no longer counts in checkNewVideo. */
    public void setPlayed(int vid) {
        ContentValues values = new ContentValues();
        values.put("save_video", PLAYED);
        // This is keyed by vid alone, so it works without knowing the video's folder.
        db.update(VIDEOS, values, "vid=?", new String[]{String.valueOf(vid)});
    }

    public void delete(int fid) {
        // Removes only the folder row; its videos stay until deleteVideoByFolderId is called with
        // the same fid.
        db.delete(FOLDERS, "fid=?", new String[]{String.valueOf(fid)});
    }

    public void deleteVideoByFolderId(int fid) {
        db.delete(VIDEOS, "fid=?", new String[]{String.valueOf(fid)});
    }

    public void deleteVideo(int vid) {
        db.delete(VIDEOS, "vid=?", new String[]{String.valueOf(vid)});
    }
}
