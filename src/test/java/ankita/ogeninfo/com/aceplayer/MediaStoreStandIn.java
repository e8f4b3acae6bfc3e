/*
 * A test ContentProvider registered under the MediaStore authority, so MediaStore queries made by
 * the app during Robolectric tests reach it. video() writes a small file and records it, and
 * query() returns one row per recorded file. The list is static and shared across tests, so
 * install() clears it before registering the provider.
 */
package ankita.ogeninfo.com.aceplayer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Answers MediaStore's video queries with the files a test made, as a scan would report them. */
public class MediaStoreStandIn extends ContentProvider {

    /**
     * Files are kept in creation order, and query() reports them in that order.
     */
    static final List<File> videos = new ArrayList<>();

    static void install() {
        videos.clear();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    static File video(File folder, String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A few fixed bytes are written so the file is not empty; nothing here reads them
            // back.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        videos.add(file);
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Columns follow the caller's projection, so the caller must pass one.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File file : videos) {
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Only the DATA column gets the absolute path; every other requested column gets
                // the file name. The selection and sort order are ignored, so every recorded file
                // is returned, in creation order.
                row[i] = MediaStore.Video.Media.DATA.equals(projection[i]) ? file.getAbsolutePath() : file.getName();
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
