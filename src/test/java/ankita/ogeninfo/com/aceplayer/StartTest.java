/*
 * Robolectric tests of the app's launch screen, started from the manifest's launcher intent rather
 * than a named class, so they exercise whatever the manifest declares. answer() plays the system's
 * part in a runtime permission request, replying with what the shadow application currently
 * grants. One test grants storage access and expects MainActivity to open after three seconds. The
 * other refuses and then cancels, and expects a toast each time and the screen to stay put.
 */
package ankita.ogeninfo.com.aceplayer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1, and the README's start command: the app opened through its manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Activity launch() throws ClassNotFoundException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher's class is resolved by name at run time; Class.forName throws if the
        // manifest names a class that is not present.
        Class<? extends Activity> screen = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, launcher).setup().get();
    }

    /** Answers the pending permission request as the system would, from what is granted. */
    private void answer(Activity activity) {
        // Robolectric records a permission request as a started intent, so the pending request and
        // its permission names are read from there.
        Intent request = shadowOf(app).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int i = 0; i < results.length; i++) {
            // checkSelfPermission reflects any earlier grantPermissions call, so without a grant
            // every result here is PERMISSION_DENIED.
            results[i] = activity.checkSelfPermission(names[i]);
        }
        // The reply is delivered as the result of that request, carrying the names and results
        // extras that the platform uses for permission replies.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    @Test
    public void grantedOpensTheFolderListAfterThreeSeconds() throws Exception {
        Activity screen = launch();
        System.out.println("Screen up: " + screen.getClass().getSimpleName());
        assertTrue(screen instanceof MainScreen);
        // The launch screen must start an animation on the videoLink view as soon as it opens.
        assertNotNull(screen.findViewById(R.id.videoLink).getAnimation());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        answer(screen);

        // At 2900 ms nothing has started yet. The next 100 ms reaches 3000 ms, which must start
        // MainActivity and finish the launch screen.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building MainActivity from that intent checks that it starts up from the launch screen's
        // handoff.
        Activity up = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println("Screen up: " + up.getClass().getSimpleName() + " (" + screen.getClass().getSimpleName() + " finished)");
    }

    @Test
    public void refusedOrInterruptedShowsToastAndAddAsksAgain() throws Exception {
        Activity screen = launch();
        // Nothing is granted, so both storage permissions come back denied and the refusal toast
        // appears.
        answer(screen);
        assertEquals("Required Permission Not Granted", ShadowToast.getTextOfLatestToast());

        // Even after five seconds, a refused screen starts nothing and stays open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // Tapping the add view must issue a fresh permission request.
        screen.findViewById(R.id.add).performClick();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, again.getAction());

        // An interrupted request comes back with no results at all.
        shadowOf(screen).receiveResult(again, Activity.RESULT_CANCELED, null);
        // A cancelled request with no result data must still produce a second toast, and the
        // screen stays open.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(screen.isFinishing());
    }
}
