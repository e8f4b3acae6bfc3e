/*
 * Robolectric tests of the folder list in MainActivity, run against a fake MediaStore that reports
 * files created under a temporary folder. Each test creates videos, launches MainActivity with
 * open(), and checks both the rows on screen through shown() and the stored index through
 * database(). Launching a second MainActivity stands in for the next app start, so tests can check
 * what a restart keeps or drops. The helpers are static so that ShowVideosTest can reuse them.
 * They assume every row is laid out, which holds for the few rows these tests make.
 */
package ankita.ogeninfo.com.aceplayer;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ankita.ogeninfo.com.aceplayer.DataBase.MyDatabase;
import ankita.ogeninfo.com.aceplayer.DataModel.DataVideo;
import ankita.ogeninfo.com.aceplayer.DataModel.VideoModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static ankita.ogeninfo.com.aceplayer.MediaStoreStandIn.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 to 4: the folder list, opening a folder, select and delete. */
@RunWith(RobolectricTestRunner.class)
public class FolderListTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File movies, clips;

    @Before
    public void setUp() throws Exception {
        // Installing before each test empties the fake video list left over from the previous test
        // and registers the provider again.
        MediaStoreStandIn.install();
        // These are only File handles; a directory exists on disk only once video() creates a file
        // in it.
        movies = new File(tmp.getRoot(), "Movies");
        clips = new File(tmp.getRoot(), "Clips");
    }

    static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main thread, so the list is filled before the test reads it.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    static View row(MainActivity main, int pos) {
        // findViewHolderForAdapterPosition finds only rows that are currently laid out, so this
        // helper relies on the list being short.
        return ((RecyclerView) main.findViewById(R.id.mlist)).findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The folder names the list shows, a "*" after each marked new. */
    static List<String> shown(MainActivity main) {
        List<String> names = new ArrayList<>();
        RecyclerView list = main.findViewById(R.id.mlist);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(main, i);
            boolean isNew = row.findViewById(R.id.new_mark).getVisibility() == View.VISIBLE;
            // For example, Movies with an unplayed video and Clips with everything played gives
            // Movies* and Clips.
            names.add(((TextView) row.findViewById(R.id.folder_name)).getText() + (isNew ? "*" : ""));
        }
        return names;
    }

    /** Each folder row of the database with the names of its video rows. */
    static List<String> database() {
        // Opens the same database file that MainActivity writes, then reads folders in fid order
        // and each folder's videos in vid order.
        MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
        db.open();
        List<String> rows = new ArrayList<>();
        for (DataVideo folder : db.getFileData()) {
            StringBuilder row = new StringBuilder(folder.getFolderName() + ":");
            for (VideoModel v : db.getVideoData(folder.getFid())) {
                row.append(' ').append(v.getVideoName());
            }
            rows.add(row.toString());
        }
        db.close();
        return rows;
    }

    @Test
    public void listsEachFolderOnceMarkedNew() throws Exception {
        video(movies, "a.mp4");
        video(movies, "b.mp4");
        video(clips, "c.mp4");

        MainActivity main = open();
        // Three files in two folders give two rows, in the order each folder was first seen, and
        // both are marked new because nothing has been played.
        assertEquals(Arrays.asList("Movies*", "Clips*"), shown(main));
        // A second launch over the same files must not add duplicate folder or video rows.
        open();
        assertEquals(Arrays.asList("Movies: a.mp4 b.mp4", "Clips: c.mp4"), database());
    }

    @Test
    public void filesGoneFromDiskLoseTheirRowsOnTheNextStart() throws Exception {
        File a = video(movies, "a.mp4");
        video(movies, "b.mp4");
        File c = video(clips, "c.mp4");
        open();
        // The files are deleted after the first launch. The next launch must drop c.mp4's row and,
        // with Clips now empty, the Clips folder row too.
        assertTrue(a.delete() && c.delete());

        assertEquals(Arrays.asList("Movies*"), shown(open()));
        assertEquals(Arrays.asList("Movies: b.mp4"), database());
    }

    @Test
    public void tapOpensTheFolderInShowVideos() throws Exception {
        video(movies, "a.mp4");
        video(clips, "c.mp4");
        MainActivity main = open();

        row(main, 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowVideos.class.getName(), intent.getComponent().getClassName());
        assertEquals(clips.getAbsolutePath(), intent.getStringExtra("path"));
        // Clips was stored second on a fresh database, so its fid is 2.
        assertEquals(2, intent.getIntExtra("fid", 0));
    }

    @Test
    public void deleteRemovesTheCheckedFoldersAndTheirVideosOnly() throws Exception {
        File trips = new File(tmp.getRoot(), "Trips");
        video(movies, "a.mp4");
        video(clips, "c.mp4");
        File t = video(trips, "t.mp4");
        File notes = new File(trips, "notes.txt");
        assertTrue(notes.createNewFile());
        MainActivity main = open();

        // A long press enters select mode: the top bar appears and the pressed row takes the
        // checked color.
        row(main, 0).performLongClick();
        shadowOf(getMainLooper()).idle();
        View topbar = main.findViewById(R.id.topbar);
        assertEquals(View.VISIBLE, topbar.getVisibility());
        assertEquals(main.getResources().getColor(R.color.checked), ((ColorDrawable) row(main, 0).getBackground()).getColor());
        // In select mode a tap checks the row instead of opening ShowVideos; the later delete of
        // Trips shows the row was checked.
        row(main, 2).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.delete_item).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Clips*"), shown(main));
        assertEquals(Arrays.asList("Clips: c.mp4"), database());
        // Movies held only a video and is gone entirely. In Trips the video is removed, but
        // notes.txt, which the index never listed, is kept.
        assertFalse(movies.exists() || t.exists());
        assertTrue(clips.exists() && notes.exists());
    }

    @Test
    public void backLeavesSelectModeAndDeleteThenRemovesNothing() throws Exception {
        video(movies, "a.mp4");
        MainActivity main = open();
        row(main, 0).performLongClick();

        // Back in select mode leaves the mode rather than closing the screen. It must also clear
        // the checks, since the delete that follows removes nothing.
        main.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals(View.GONE, main.findViewById(R.id.topbar).getVisibility());
        main.findViewById(R.id.delete_item).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Movies: a.mp4"), database());
        assertTrue(movies.exists());
        // Once select mode is left, a tap opens the folder again.
        row(main, 0).performClick();
        assertEquals(ShowVideos.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removeDirectoryRemovesATreeAndRefusesWhatIsNoDirectory() throws Exception {
        // The returned file sits inside movies/inner, so movies is a tree two levels deep and
        // plain is a regular file.
        File plain = video(new File(movies, "inner"), "a.mp4");

        // A regular file and null are both refused with false.
        assertFalse(MainActivity.removeDirectory(plain));
        assertFalse(MainActivity.removeDirectory(null));
        assertTrue(MainActivity.removeDirectory(movies));
        assertFalse(movies.exists());
        // Removing a directory that is already gone still returns true.
        assertTrue(MainActivity.removeDirectory(movies));
    }
}
