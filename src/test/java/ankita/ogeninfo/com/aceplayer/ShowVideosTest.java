/*
 * Robolectric tests of ShowVideos, reached the way a user would reach it. MainActivity is launched
 * over the fake MediaStore, a folder row is tapped, and the intent it starts is used to build
 * ShowVideos. Every test starts with Movies holding a.mp4 and b.mp4 and Clips holding c.mp4.
 * Playing is checked through the intent handed to Video_player, and the new mark through the
 * folder list after MainActivity goes through a restart cycle. The last test checks only that
 * ShowMusic opens with a toolbar and an empty list.
 */
package ankita.ogeninfo.com.aceplayer;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static ankita.ogeninfo.com.aceplayer.FolderListTest.open;
import static ankita.ogeninfo.com.aceplayer.FolderListTest.row;
import static ankita.ogeninfo.com.aceplayer.FolderListTest.shown;
import static ankita.ogeninfo.com.aceplayer.MediaStoreStandIn.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 5 up to the player, and 7: a folder's videos, playing one, the music screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowVideosTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File movies, clips;

    @Before
    public void setUp() throws Exception {
        MediaStoreStandIn.install();
        movies = new File(tmp.getRoot(), "Movies");
        clips = new File(tmp.getRoot(), "Clips");
        video(movies, "a.mp4");
        video(movies, "b.mp4");
        video(clips, "c.mp4");
    }

    /** Taps the folder's row and opens the ShowVideos it starts. */
    private static ShowVideos openFolder(MainActivity main, int pos) {
        row(main, pos).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Building from the captured intent carries the fid and path extras that ShowVideos reads
        // in onCreate.
        ShowVideos videos = Robolectric.buildActivity(ShowVideos.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return videos;
    }

    private static List<String> names(ShowVideos videos) {
        RecyclerView list = videos.findViewById(R.id.videoRe);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row's itemView is the TextView itself, matching how AdapterForVideoFiles builds
            // its holders.
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        return names;
    }

    private static void tapVideo(ShowVideos videos, int pos) {
        ((RecyclerView) videos.findViewById(R.id.videoRe)).findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    @Test
    public void listsTheFolderAndPlaysTheTappedVideo() {
        ShowVideos videos = openFolder(open(), 0);
        // The title is the last segment of the folder's path.
        assertEquals("Movies", videos.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), names(videos));

        // Position 1 is b.mp4, because videos are listed in vid order, which is the order they
        // were saved.
        tapVideo(videos, 1);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(Video_player.class.getName(), play.getComponent().getClassName());
        assertEquals("b.mp4", play.getStringExtra("Video_Name"));
        assertEquals(new File(movies, "b.mp4").getAbsolutePath(), play.getStringExtra("Video_url"));
    }

    @Test
    public void aFolderLosesItsNewMarkOnceAllItsVideosArePlayed() {
        // A controller is kept so that the same MainActivity can be cycled back to the foreground,
        // as happens when the user returns from ShowVideos.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        ShowVideos videos = openFolder(controller.get(), 0);
        tapVideo(videos, 0);
        // The restart cycle makes MainActivity reload its rows. With only one of the two Movies
        // videos played, Movies must still be marked new.
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("Movies*", "Clips*"), shown(controller.get()));

        tapVideo(videos, 1);
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();
        // With both videos played, Movies loses its mark, while Clips, which was never opened,
        // keeps its mark.
        assertEquals(Arrays.asList("Movies", "Clips*"), shown(controller.get()));
    }

    @Test
    public void aFolderWhoseVideosAreGoneShowsNoRows() {
        MainActivity main = open();
        row(main, 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // c.mp4 is deleted and a second launch drops its row, so the intent captured earlier now
        // names a fid with no videos.
        new File(clips, "c.mp4").delete();
        open();

        ShowVideos videos = Robolectric.buildActivity(ShowVideos.class, intent).setup().get();
        assertEquals(0, ((RecyclerView) videos.findViewById(R.id.videoRe)).getAdapter().getItemCount());
    }

    @Test
    public void showMusicOpensWithItsToolbarAndAnEmptyList() {
        AppCompatActivity music = Robolectric.buildActivity(ShowMusic.class).setup().get();
        assertNotNull(music.findViewById(R.id.mtool));
        // getChildCount counts rows that were laid out, so 0 means the list showed nothing.
        assertEquals(0, ((RecyclerView) music.findViewById(R.id.videoRe)).getChildCount());
    }
}
