/*
 * Drives the Video_player activity under Robolectric: play() starts it with a file name and path
 * as intent extras and drains the main looper, then tests read views by id and feed it touches
 * made by drag. They cover the auto-hiding top bar and controller, the seek, brightness and volume
 * drags, the lock, rotate and back buttons, the error dialog, and how OnSlidingTouchListener maps
 * slides to its hooks. Timed hides are reached with idleFor, which advances the paused main looper
 * clock and runs the delayed tasks that come due.
 */
package ankita.ogeninfo.com.aceplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 from the player on, 6 and 8: playing, the player's controls, slide gestures. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * A fresh directory for each test, deleted afterwards, so files never carry over from one test
     * to the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static Video_player play(String name, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_player.class)
                .putExtra("Video_Name", name).putExtra("Video_url", url);
        // setup() runs create, start and resume; idle() then runs the tasks already due but leaves
        // delayed ones, such as hide timers, for idleFor.
        Video_player player = Robolectric.buildActivity(Video_player.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return player;
    }

    private Video_player playAFile() throws Exception {
        File file = tmp.newFile("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Eight bytes are enough here: the tests need a file that exists and opens, not
            // playable media.
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return play("clip.mp4", file.getAbsolutePath());
    }

    private static ExoVideoView view(Video_player p) {
        return p.findViewById(R.id.player_view);
    }

    private static String text(Video_player p, int id) {
        return ((TextView) p.findViewById(id)).getText().toString();
    }

    private static boolean shown(Video_player p, int id) {
        return p.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A drag in even steps from (x0, y0) to (x1, y1), then the finger lifted. */
    private static void drag(View v, float x0, float y0, float x1, float y1, int steps) {
        // All events share the down time t and are 10 ms apart. With steps = 0 no move is sent,
        // which gives a tap; a drag from 200 to 100 in 5 steps moves through 180, 160, 140, 120
        // and 100.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= steps; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * steps + 10, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    @Test
    public void playsTheFileAndHidesTheTopBarAndControllerAfterTheTimerUntilATap() throws Exception {
        Video_player p = playAFile();
        SimpleExoPlayer player = view(p).getPlayer();
        assertEquals("clip.mp4", text(p, R.id.txt_title));
        assertEquals(3, player.getPlaybackState());
        assertTrue(player.getPlayWhenReady());

        // The hide timer must come due within these 600 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(shown(p, R.id.top) || view(p).isControllerVisible());
        drag(view(p), 100, 100, 100, 100, 0);
        assertTrue(shown(p, R.id.top) && view(p).isControllerVisible());
    }

    @Test
    public void horizontalDragSeeksASecondAStepAndShowsTheTime() throws Exception {
        Video_player p = playAFile();
        SimpleExoPlayer player = view(p).getPlayer();
        View surface = p.findViewById(R.id.exo_player_center_info_wrapper);

        // Five 20 px moves to the left, each one 1000 ms step back, are expected to leave the
        // position at 0 and not below it; the same moves to the right give 5000.
        drag(surface, 200, 200, 100, 200, 5);
        assertEquals(0, player.getCurrentPosition());
        drag(surface, 100, 200, 200, 200, 5);
        assertEquals(5000, player.getCurrentPosition());
        assertTrue(shown(p, R.id.seekbar_center_text));

        // 3,724,000 ms is 1 h 2 min 4 s, so one step forward gives 1:02:05, read unpadded as 1, 2
        // and 5. SimpleExoPlayer.seekTo as shown caps the position at a known duration, so this
        // needs the duration to be unknown or longer.
        player.seekTo(3_724_000);
        drag(surface, 100, 200, 120, 200, 1);
        assertEquals(Arrays.asList("1", "2", "5"), Arrays.asList(text(p, R.id.hours), text(p, R.id.minutes), text(p, R.id.seconds)));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(shown(p, R.id.seekbar_center_text));
    }

    @Test
    public void verticalDragsSetBrightnessOnTheLeftAndVolumeOnTheRight() throws Exception {
        Video_player p = playAFile();
        View surface = p.findViewById(R.id.exo_player_center_info_wrapper);
        float w = surface.getWidth(), h = surface.getHeight();
        AudioManager audio = (AudioManager) p.getSystemService(Context.AUDIO_SERVICE);

        // A full height down drives brightness to 0, so the next drag starts from a known level
        // whatever the system setting was.
        drag(surface, w / 4, h / 2, w / 4, h / 2 + h, 4);
        // Half a height up from 0 is a 50 point rise: screenBrightness 0.5, shown as 5.
        drag(surface, w / 4, h / 2, w / 4, 0, 4);
        assertEquals(0.5f, p.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(5, ((SeekBar) p.findViewById(R.id.brightness_slider)).getProgress());
        assertEquals("5", text(p, R.id.brigtness_perc_center_text));
        assertTrue(shown(p, R.id.brightness_slider_container) && shown(p, R.id.brightness_center_text));

        // A rise of 150 points is held at 100: maximum stream volume, shown as 10.
        drag(surface, 3 * w / 4, h / 2, 3 * w / 4, -h, 4);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(10, ((SeekBar) p.findViewById(R.id.volume_slider)).getProgress());
        assertEquals("10", text(p, R.id.vol_perc_center_text));
        assertTrue(shown(p, R.id.volume_slider_container) && shown(p, R.id.vol_center_text));
        assertFalse(shown(p, R.id.brightness_slider_container));

        // The volume indicators must hide within 2100 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(shown(p, R.id.volume_slider_container) || shown(p, R.id.vol_center_text));
    }

    @Test
    public void lockUnlockRotateAndBack() throws Exception {
        Video_player p = playAFile();
        p.findViewById(R.id.lockScreen).performClick();
        assertTrue(shown(p, R.id.unlockSreenLayout));
        assertFalse(shown(p, R.id.top) || shown(p, R.id.oLayout) || view(p).getUseController() || view(p).isControllerVisible());

        p.findViewById(R.id.unlockScreen).performClick();
        assertTrue(shown(p, R.id.top) && shown(p, R.id.oLayout) && view(p).getUseController());
        assertFalse(shown(p, R.id.unlockSreenLayout));

        p.findViewById(R.id.rotation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, p.getRequestedOrientation());
        // Requesting landscape does not turn the Robolectric display, so the test sets rotation 90
        // itself; the second click is then expected to ask for portrait.
        shadowOf(((WindowManager) p.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        p.findViewById(R.id.rotation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());

        p.findViewById(R.id.btn_back).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void anUnreadableFileShowsThePlaybackDialogAndAnEmptyUrlNoPlayer() {
        // This path is never created, so opening it fails; the player is expected to report a
        // source error as a Playback dialog whose message starts with the name of the error type.
        play("gone.mp4", new File(tmp.getRoot(), "gone.mp4").getAbsolutePath());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Playback", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("TYPE_SOURCE: "));

        // An empty url is expected to give no player at all, and a second of delayed tasks must
        // not close the activity.
        Video_player p = play("", "");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(view(p).getPlayer());
        assertFalse(p.isFinishing());
    }

    @Test
    public void slidingTouchListenerCallsTheHookOfEachSlide() {
        final List<String> calls = new ArrayList<>();
        ShowMusic screen = Robolectric.buildActivity(ShowMusic.class).setup().get();
        View v = new View(screen);
        // List.add returns true, so each hook reports the slide as handled and records its name in
        // order.
        OnSlidingTouchListener listener = new OnSlidingTouchListener(screen) {
            @Override public boolean onSlideRight() { return calls.add("right"); }
            @Override public boolean onSlideLeft() { return calls.add("left"); }
            @Override public boolean onSlideDown() { return calls.add("down"); }
            @Override public boolean onSlideDown2() { return calls.add("down2"); }
            @Override public boolean onSlideUp() { return calls.add("up"); }
            @Override public boolean onSlideUp2() { return calls.add("up2"); }
            @Override public boolean onSingleTap() { return calls.add("tap"); }
        };
        v.setOnTouchListener(listener);
        int half = screen.getResources().getDisplayMetrics().widthPixels / 2;

        drag(v, 10, 200, 100, 200, 3);
        // The expected list holds no entry for this longer 120 px drag, so the listener must
        // ignore it.
        drag(v, 10, 200, 130, 200, 3);
        // Advances the clock 30 ms between drags.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
        // Vertical drags start 50 px either side of the middle: down on the left is expected to
        // call onSlideDown, and up on the right onSlideUp2.
        drag(v, half - 50, 100, half - 50, 200, 3);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(30));
        drag(v, half + 50, 300, half + 50, 200, 3);
        drag(v, 50, 50, 50, 50, 0);
        assertEquals(Arrays.asList("right", "down", "up2", "tap"), calls);
    }
}
