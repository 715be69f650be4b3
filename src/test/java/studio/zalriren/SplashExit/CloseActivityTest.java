/*
 * Drives the exit screen: the exit panel shown on back and its Yes, No and More Apps answers, the
 * rate dialog shown after resume, and the more-apps list fetched from Apis.Host. Each test resets
 * the static Apis fields through open before creating the screen. The list tests wait in real time
 * because Ion finishes the fetch off the main thread.
 */
package studio.zalriren.SplashExit;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import studio.zalriren.R;
import studio.zalriren.SplashExit.moreapps.Apis;
import studio.zalriren.SplashExit.moreapps.MoreAppsServer;
import studio.zalriren.SplashExit.moreapps.MoreHolder;

@RunWith(RobolectricTestRunner.class)
public class CloseActivityTest {

    /**
     * Apis fields are static and outlive a single test, so they are cleared here before the screen
     * is set up.
     */
    static ad_CloseActivity open(String host) {
        Apis.Host = host;
        Apis.MORE_APPS = "";
        Apis.apps_list.clear();
        return Robolectric.setupActivity(ad_CloseActivity.class);
    }

    /** Runs the main looper until Ion's answer has set the list's adapter, within 5 s. */
    static void awaitAnswer(ad_CloseActivity exit) throws InterruptedException {
        // Each round sleeps 100 ms and then runs queued main-thread work, for up to 50 rounds. On
        // timeout it returns quietly and leaves the verdict to the caller's assertions.
        for (int i = 0; i < 50 && exit.rvSC.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void backShowsExitDialogWhoseAnswersLeadOn() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ad_CloseActivity exit = open("http://127.0.0.1:9/");
        exit.onBackPressed();
        exit.onBackPressed();
        assertEquals(View.VISIBLE, exit.exit_dialog.getVisibility());
        exit.txtYes.performClick();
        // next pops the started intent, so the No check below reads its own intent.
        assertEquals(ad_ThankyouActivity.class.getName(), StartTest.next(exit));
        exit.txtNo.performClick();
        Intent no = shadowOf(exit).getNextStartedActivity();
        assertEquals(ad_StartingActivity.class.getName(), no.getComponent().getClassName());
        // Exactly these two flags, so the start screen begins a fresh task with nothing under it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, no.getFlags());
        exit.txtMoreApps.performClick();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateDialogShowsOnResumeUntilClosed() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // One closed within the second shows none.
        Robolectric.buildActivity(ad_CloseActivity.class).setup().pause().stop().destroy();
        // This kept screen's dialog is expected one second after setup.
        ActivityController<ad_CloseActivity> controller = Robolectric.buildActivity(ad_CloseActivity.class).setup();
        ShadowLooper.idleMainLooper(1, SECONDS);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.rate_now).performClick();
        // checkActivities leaves the market intent unresolved, so the rate button is expected to
        // show this toast, leading space included.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        ShadowLooper.idleMainLooper(1, SECONDS);
        // getShownDialogs counts every dialog shown in this test, so one means the new resume
        // opened no second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        rate.findViewById(R.id.rate_close).performClick();
        assertFalse(rate.isShowing());
        controller.pause().resume();
        ShadowLooper.idleMainLooper(1, SECONDS);
        // After rate_close, resuming again shows no new dialog either.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void listsServerAppsAndOpensTappedLink() throws Exception {
        MoreAppsServer server = new MoreAppsServer("https://privacy.example/", "https://store.example/maker",
                new MoreHolder("Alpha", "https://store.example/alpha", "a.png"),
                new MoreHolder("Beta", "https://store.example/beta", "b.png"));
        try {
            ad_CloseActivity exit = open(server.host());
            awaitAnswer(exit);
            // Runs work queued after the adapter was set, such as layout, so rows exist for
            // getChildAt.
            ShadowLooper.idleMainLooper();
            assertEquals("https://store.example/maker", Apis.MORE_APPS);
            assertEquals(2, exit.rvSC.getAdapter().getItemCount());
            View second = exit.rvSC.getChildAt(1);
            assertEquals("Beta", ((TextView) second.findViewById(R.id.name)).getText().toString());
            // The tap reaches the screen through SCItemClickListener, which is expected to open
            // the link as ACTION_VIEW.
            second.performClick();
            Intent open = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("https://store.example/beta", open.getDataString());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void listAndLinksStayWhenServerIsDown() throws Exception {
        // Started and stopped at once to get a local port where nothing listens, so awaitAnswer
        // spends its full 5 s.
        MoreAppsServer server = new MoreAppsServer("p", "m");
        server.stop();
        ad_CloseActivity exit = open(server.host());
        awaitAnswer(exit);
        assertNull(exit.rvSC.getAdapter());
        assertEquals("", Apis.MORE_APPS);
        assertTrue(Apis.apps_list.isEmpty());
    }
}
