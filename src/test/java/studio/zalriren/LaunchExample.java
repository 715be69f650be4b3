/*
 * Renders the app's first two screens: it starts the launcher activity from the manifest's launch
 * intent, runs the main looper for 6 s so the splash can start its next screen, then starts that
 * intent too. show sets up each activity, draws its decor view into a bitmap, writes it to target/
 * under the class's simple name and prints the path.
 */
package studio.zalriren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start, as the host runs it (README; not part of the test run): the launcher activity from the
 * manifest, then, after the 6 s splash, the screen that it asks for, each printed and saved as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        show(shadowOf(splash).getNextStartedActivity());
    }

    static Activity show(Intent intent) throws Exception {
        // Only explicit intents work here: a null component throws NullPointerException, and a
        // class that is not an Activity fails asSubclass.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View window = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the window must already be laid out;
        // NATIVE graphics mode lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        String file = "target/" + screen.getSimpleName() + ".png";
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen.getName() + " -> " + file);
        return activity;
    }
}
