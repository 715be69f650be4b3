/*
 * Checks how the battery screen turns ACTION_BATTERY_CHANGED extras into its status, icon,
 * temperature and time texts. One test uses a sticky broadcast sent before the screen starts, the
 * other a plain broadcast sent after it is up. The screen's view fields are read directly, so they
 * must stay visible to this package.
 */
package studio.zalriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BatteryActivityTest {

    /**
     * Level is out of a scale of 100, and temperature is fixed at 315 because the platform reports
     * tenths of a degree, which gives the 31.5 checked below.
     */
    static Intent battery(int health, int status, int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_HEALTH, health)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra("level", level).putExtra("scale", 100);
    }

    @Test
    public void chargingBroadcastShowsStateAndRemainingTime() {
        // Sticky, as the system sends it: both receivers get it when they register.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery(2, BatteryManager.BATTERY_STATUS_CHARGING, 45));
        BatteryActivity screen = Robolectric.setupActivity(BatteryActivity.class);
        // Health 2 is BatteryManager.BATTERY_HEALTH_GOOD.
        assertEquals("GOOD", screen.statusText.getText().toString());
        assertEquals(R.drawable.icon_battery_charging, shadowOf(screen.batteryImage.getDrawable()).getCreatedFromResId());
        assertTrue(screen.temperatureText.getText().toString().startsWith("31.5 "));
        assertEquals("5 H 15 M", screen.timeText.getText().toString());
        assertEquals("Remaining Chargin Time : -1 H 50 M", ShadowToast.getTextOfLatestToast());
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unknownHealthAndMissingLevel() {
        BatteryActivity screen = Robolectric.setupActivity(BatteryActivity.class);
        screen.sendBroadcast(battery(9, BatteryManager.BATTERY_STATUS_DISCHARGING, -1));
        // A non-sticky broadcast reaches the receiver through the main looper, so the looper must
        // be idled before the checks.
        shadowOf(screen.getMainLooper()).idle();
        assertEquals("", screen.statusText.getText().toString());
        assertEquals(R.drawable.icon_battery_charge, shadowOf(screen.batteryImage.getDrawable()).getCreatedFromResId());
        assertEquals("0 H -7 M", screen.timeText.getText().toString());
    }
}
