/*
 * Fullscreen splash that starts loading an interstitial, then after a fixed delay opens
 * ad_StartingActivity and shows the ad if it is ready. The delay runs on splashHandler, whose
 * pending work onDestroy cancels. The ad object is built, loaded and reloaded on close in the same
 * way as in the other ad screens.
 */
package studio.zalriren.SplashExit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import studio.zalriren.R;

public class ad_SplashActivity extends AppCompatActivity {

    InterstitialAd mInterstitialAdMob;
    Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window calls must come before setContentView; requesting a feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_splash_activity);

        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();

        // After 6 s, opens the next screen and shows the interstitial only if it has loaded by
        // then, unless the splash is destroyed first. The splash is not finished, so it stays in
        // the back stack.
        splashHandler.postDelayed(new SplashDelayRunnable(), 6000);



    }

    @Override
    protected void onDestroy() {
        // Removes the pending SplashDelayRunnable, so a destroyed splash never starts the next
        // screen.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    class SplashDelayRunnable implements Runnable {

        @Override
        public void run() {


            Intent intent = new Intent(ad_SplashActivity.this,ad_StartingActivity.class);
            startActivity(intent);
            // Called right after startActivity, so no wait for the ad holds back the next screen.
            ShowGoogleInterstitial();
        }
    }
    private InterstitialAd showAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdClosed() {
                // Reloading on close gives a later show call on this instance an ad.
                loadAdmobAd();
            }

            public void onAdOpened() {
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new AdRequest.Builder().build());
    }

    private void ShowGoogleInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }

    }
}
