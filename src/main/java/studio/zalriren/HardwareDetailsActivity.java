/*
 * Fills a screen of text views with device and build facts, read once in onCreate from
 * android.os.Build and from the secure settings' Android ID. Nothing is refreshed after that, and
 * the back arrow leaves through the activity's normal back handling.
 */
package studio.zalriren;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class HardwareDetailsActivity extends AppCompatActivity {
    public ImageView backButton;
    public TextView boardText, androidIdText, brandText, buildIdText, buildTimeText, apiLevelText,
            hostText, manufacturerText, modelText, hardwareText, fingerprintText, bootLoaderText,
            userText, serialText, versionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hardware_details);
        // Each view is bound by its id; setText below needs every one of them, since an id missing
        // from the layout leaves a null field and a NullPointerException.
        this.boardText = findViewById(R.id.Board);
        this.androidIdText = findViewById(R.id.android_id);
        this.apiLevelText = findViewById(R.id.apilevel);
        this.bootLoaderText = findViewById(R.id.boot_Loader);
        this.brandText = findViewById(R.id.brand);
        this.buildTimeText = findViewById(R.id.buildTime);
        this.buildIdText = findViewById(R.id.bulidID);
        this.fingerprintText = findViewById(R.id.fingerPrint);
        this.hardwareText = findViewById(R.id.hardware);
        this.hostText = findViewById(R.id.host);
        this.manufacturerText = findViewById(R.id.manufacturer);
        this.modelText = findViewById(R.id.model);
        this.serialText = findViewById(R.id.serial_no);
        this.userText = findViewById(R.id.user);
        this.versionText = findViewById(R.id.version);
        this.backButton = findViewById(R.id.imageViewBackButton);
        this.backButton.setOnClickListener(new BackButtonListener());

        final String manufacturer = Build.MANUFACTURER;
        final String brand = Build.BRAND;
        final String model = Build.MODEL;
        final String board = Build.BOARD;
        final String hardware = Build.HARDWARE;
        final String serial = Build.SERIAL;
        // Read by its settings key through the content resolver; if it is null, setText shows
        // empty text.
        final String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
        final String bootLoader = Build.BOOTLOADER;
        final String user = Build.USER;
        final String host = Build.HOST;
        final String version = Build.VERSION.RELEASE;
        // Numbers are made into strings by joining them to an empty string, so setText gets text
        // and not an int, which it would take as a resource id.
        final String apiLevel = "" + Build.VERSION.SDK_INT;
        final String buildId = Build.ID;
        // Build.TIME is in milliseconds since the epoch and is shown as that raw number.
        final String buildTime = "" + Build.TIME;
        final String fingerPrint = Build.FINGERPRINT;


        this.manufacturerText.setText(manufacturer);
        this.brandText.setText(brand);
        this.modelText.setText(model);
        this.boardText.setText(board);
        this.hardwareText.setText(hardware);
        this.serialText.setText(serial);
        this.androidIdText.setText(androidId);
        this.bootLoaderText.setText(bootLoader);
        this.userText.setText(user);
        this.hostText.setText(host);
        this.versionText.setText(version);
        this.apiLevelText.setText(apiLevel);
        this.buildIdText.setText(buildId);
        this.buildTimeText.setText(buildTime);
        this.fingerprintText.setText(fingerPrint);
    }

    public class BackButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View paramView) {
            // Goes through onBackPressed rather than finish, so any back handling of the activity
            // applies too.
            HardwareDetailsActivity.this.onBackPressed();
        }
    }
}
