/*
 * Home screen whose click handler opens one tool per icon id. The tools are two system settings
 * screens reached by class name, the developer and Wi-Fi settings, and the app's battery and
 * hardware screens. After a launch it shows a full-screen interstitial, but only if one has
 * finished loading. The ad is built and first loaded in onCreate, then reloaded each time it is
 * closed, so one can be ready for the next launch.
 */
package studio.zalriren;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAdMob;

    /**
     * Branches on the clicked view's id; ids not listed do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_4glte:
                Intent intent = new Intent("android.intent.action.VIEW");
                // Targets an activity by package and class name. Where it doesn't exist,
                // startActivity throws and the catch shows a toast, and the ad call after it is
                // skipped.
                intent.setClassName("com.android.settings", "com.android.settings.RadioInfo");
                try {
                    startActivity(intent);
                    ShowGoogleInterstitial();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Not available in your device", Toast.LENGTH_SHORT).show();
                }
                return;
            case R.id.iv_btryinfo:
                startActivity(new Intent(this, BatteryActivity.class));
                ShowGoogleInterstitial();
                return;
            case R.id.iv_devopt:
                startActivityForResult(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"), 0);
                ShowGoogleInterstitial();
                return;
            case R.id.iv_hwdet:
                try {
                    startActivity(new Intent(this, HardwareDetailsActivity.class));
                    ShowGoogleInterstitial();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Not available in your device", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.iv_usginfo:
                Intent intent2 = new Intent("android.intent.action.MAIN");
                intent2.setClassName("com.android.settings", "com.android.settings.UsageStatsActivity");
                try {
                    startActivity(intent2);
                    ShowGoogleInterstitial();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Not available in your device", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_wifiinfo:
                startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                ShowGoogleInterstitial();
                break;

        }
    }

    /**
     * Creates the interstitial with its unit id and listener but neither loads nor shows it;
     * onCreate stores the result and then calls loadAdmobAd.
     */
    private InterstitialAd showAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdClosed() {
                // Requesting a new ad on close lets isLoaded turn true again, so the next click
                // can show one.
                loadAdmobAd();
            }

            public void onAdOpened() {
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        // Dereferences mInterstitialAdMob, so it must run after the field is assigned in onCreate.
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void ShowGoogleInterstitial() {
        // Shows only an ad that has already loaded; otherwise nothing happens and no later show is
        // queued.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit);

        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
