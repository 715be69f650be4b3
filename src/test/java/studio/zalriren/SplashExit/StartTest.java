/*
 * Checks the splash-to-start flow. The splash must start the start screen exactly at 6 s and start
 * nothing if it is closed earlier. The start screen must open the menu and send back to the exit
 * screen, and the thank-you screen must finish after 2 s.
 */
package studio.zalriren.SplashExit;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import studio.zalriren.MainActivity;
import studio.zalriren.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Pops the next started intent and returns its class name; it throws NullPointerException if
     * nothing was started or the intent has no component.
     */
    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensStartScreenAfterSixSeconds() {
        ad_SplashActivity splash = Robolectric.setupActivity(ad_SplashActivity.class);
        // 5.9 s and then 0.1 s more pin the delay to the 6 s boundary.
        ShadowLooper.idleMainLooper(5900, MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals(ad_StartingActivity.class.getName(), next(splash));
    }

    @Test
    public void splashClosedEarlyOpensNothing() {
        ad_SplashActivity splash = Robolectric.buildActivity(ad_SplashActivity.class).setup().pause().stop().destroy().get();
        // Destroying the splash before the delay must cancel the posted start.
        ShadowLooper.idleMainLooper(6, SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startScreenOpensMenuAndBackOpensExitScreen() {
        ad_StartingActivity start = Robolectric.setupActivity(ad_StartingActivity.class);
        start.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), next(start));
        start.onBackPressed();
        assertEquals(ad_CloseActivity.class.getName(), next(start));
    }

    @Test
    public void thankYouScreenClosesTheTask() {
        ad_ThankyouActivity thanks = Robolectric.setupActivity(ad_ThankyouActivity.class);
        ShadowLooper.idleMainLooper(2, SECONDS);
        // finishAffinity marks this screen as finishing along with the rest of its task.
        assertTrue(thanks.isFinishing());
    }
}
