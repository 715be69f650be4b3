/*
 * Sets the build manufacturer, model and fingerprint and the secure android_id, then checks that
 * the hardware screen shows each value in its TextView and that its back image finishes it.
 */
package studio.zalriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class HardwareDetailsActivityTest {

    @Test
    public void showsDeviceValuesAndBackCloses() {
        // Build values and the setting are put in place before setupActivity so the screen finds
        // them however early it reads them.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("Phone 9");
        ShadowBuild.setFingerprint("acme/phone9/user");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "android_id", "a1b2");
        HardwareDetailsActivity screen = Robolectric.setupActivity(HardwareDetailsActivity.class);
        assertEquals("Acme", text(screen, R.id.manufacturer));
        assertEquals("Phone 9", text(screen, R.id.model));
        assertEquals("acme/phone9/user", text(screen, R.id.fingerPrint));
        assertEquals("a1b2", text(screen, R.id.android_id));
        // Expects the SDK level the runner emulates to be 35.
        assertEquals("35", text(screen, R.id.apilevel));
        screen.findViewById(R.id.imageViewBackButton).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
