/*
 * Checks the main menu's six tiles: each tap must start the expected screen or settings action and
 * show one interstitial ad. Taps whose settings screen cannot be resolved must show a toast
 * instead of throwing.
 */
package studio.zalriren;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTileStartsItsScreenAndShowsTheAd() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        final int[] shown = {0};
        // Counts each opening and reloads at once, because this listener replaces the menu's own
        // and show leaves the ad unloaded.
        menu.mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                shown[0]++;
                menu.mInterstitialAdMob.loadAd(null);
            }
        });
        int[] tiles = {R.id.iv_4glte, R.id.iv_btryinfo, R.id.iv_devopt, R.id.iv_hwdet, R.id.iv_usginfo, R.id.iv_wifiinfo};
        String[] started = {"com.android.settings.RadioInfo", BatteryActivity.class.getName(),
                "android.settings.APPLICATION_DEVELOPMENT_SETTINGS", HardwareDetailsActivity.class.getName(),
                "com.android.settings.UsageStatsActivity", "android.settings.WIFI_SETTINGS"};
        for (int i = 0; i < tiles.length; i++) {
            menu.findViewById(tiles[i]).performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            // Explicit intents are compared by class name, the rest by action.
            assertEquals(started[i], intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
            assertEquals(i + 1, shown[0]);
        }
    }

    @Test
    public void missingSettingsScreenShowsToastInsteadOfCrashing() {
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, which the menu is expected to catch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        for (int tile : new int[]{R.id.iv_4glte, R.id.iv_usginfo}) {
            // Cleared for each tile so each check sees only that tap's toast.
            ShadowToast.reset();
            menu.findViewById(tile).performClick();
            assertEquals("Not available in your device", ShadowToast.getTextOfLatestToast());
        }
    }
}
