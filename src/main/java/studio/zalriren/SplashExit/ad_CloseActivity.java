/*
 * Exit screen that asks the user to confirm leaving, lists other apps fetched from a server and
 * prompts for a rating. onCreate builds and loads an interstitial, binds the views and starts an
 * asynchronous Ion request. The request's callback stores links in the shared Apis fields, refills
 * Apis.apps_list and attaches an SCAdapter; item taps come back through onSCItemClick. Yes opens
 * the thank-you screen and shows the ad if loaded, No restarts ad_StartingActivity in a fresh
 * task, and the third button opens the Apis.MORE_APPS link. Each resume schedules the rate dialog,
 * each pause cancels that, and the back key only reveals the exit panel.
 */
package studio.zalriren.SplashExit;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import org.json.JSONArray;
import org.json.JSONObject;

import studio.zalriren.R;
import studio.zalriren.SplashExit.moreapps.Apis;
import studio.zalriren.SplashExit.moreapps.MoreHolder;
import studio.zalriren.SplashExit.moreapps.SCAdapter;
import studio.zalriren.SplashExit.moreapps.SCItemClickListener;

public class ad_CloseActivity extends AppCompatActivity implements SCItemClickListener {

    RecyclerView rvSC;
    ImageView txtYes, txtNo, txtMoreApps;
    FrameLayout exit_dialog;

    InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_close);

        // Built and loading before any click, so Yes can show it; loadAdmobAd needs this field to
        // be set first.
        mInterstitialAdMob = showAdmobFullAd();
        loadAdmobAd();

        rvSC = findViewById(R.id.rvSC);

        exit_dialog = findViewById(R.id.exit_dialog);
        txtNo = findViewById(R.id.txtNo);
        txtYes = findViewById(R.id.txtYes);
        txtMoreApps = findViewById(R.id.txtMoreApps);

        // Returns at once; the list stays empty until the request's callback sets the adapter.
        getMoreApps();

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ad_CloseActivity.this, ad_ThankyouActivity.class);
                startActivity(i);
                // Called after the thank-you screen is started, and shows the ad only if it has
                // loaded; this screen is not finished.
                ShowGoogleInterstitial();
            }
        });

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(ad_CloseActivity.this, ad_StartingActivity.class);
                // Clearing the task removes this exit screen and everything under it, leaving
                // ad_StartingActivity alone in a new task.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
            }
        });
        txtMoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads Apis.MORE_APPS at click time, so it uses the server's link once the fetch
                // has succeeded, and whatever value Apis held before that.
                Uri myAppslink = Uri.parse(Apis.MORE_APPS);
                Intent esIntent = new Intent(Intent.ACTION_VIEW, myAppslink);
                try {
                    startActivity(esIntent);

                } catch (ActivityNotFoundException ex) {
                    // Reached when no installed app can handle the link.
                    Toast.makeText(ad_CloseActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    private InterstitialAd showAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdClosed() {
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

    private void getMoreApps() {
        try {
            // Ion runs the GET asynchronously; the callback gets either an exception or the
            // response body as a string.
            Ion.with(this)
                    .load("GET", Apis.Host + "photo_video_creator_exit_1/" + Apis.GLOB_ID)
                    .asString()
                    .setCallback(new FutureCallback<String>() {
                        @Override
                        public void onCompleted(Exception e, String result) {
                            // After a failed request, the earlier Apis values and list are kept
                            // and the view is left as it was.
                            if (e != null) {
                                e.printStackTrace();
                                return;
                            }

                            // Any JSON error jumps to the empty catch below: items added before it
                            // stay in Apis.apps_list, but no adapter is set.
                            try {
                                JSONObject jobj = new JSONObject(result);
                                // Both links are stored before the array is read, so a reply
                                // without "data" still updates them but leaves the list untouched.
                                Apis.PRIVACY_POLICY = jobj.getString("privacy_link");
                                Apis.MORE_APPS = jobj.getString("ac_link");
                                JSONArray jsonArray = jobj.getJSONArray("data");
                                // Cleared before refilling, so that opening this screen again
                                // doesn't append duplicates to the shared static list.
                                Apis.apps_list.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String application_name, application_link, icon;
                                    application_name = obj.getString("application_name");
                                    application_link = obj.getString("application_link");
                                    // The "icon" value is a file name, joined to a fixed image
                                    // path prefix to form its URL.
                                    icon = "http://apps-server.example/diversity/images/" + obj.getString("icon");
                                    Apis.apps_list.add(new MoreHolder(application_name, application_link, icon));
                                }

                                SCAdapter rcyadapter = new SCAdapter(ad_CloseActivity.this, Apis.apps_list);
                                // A new adapter over the shared list is set on each successful
                                // fetch.
                                rvSC.setAdapter(rcyadapter);


                            } catch (Exception ignored) {
                            }

                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * Set only by the rate dialog's close button; once it is true, resumes no longer show the
     * dialog for this activity instance.
     */
    boolean isratedialog = false;
    /**
     * The dialog last shown, kept so onResume can check whether it is still on screen.
     */
    Dialog rateDialog;
    Handler rateHandler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume schedules the rate dialog 1 s later until its close button has set
        // isratedialog. "Rate now" leaves the flag unset and the dialog open; a resume while it
        // is open adds no second one, and a pause drops the pending one.
        rateHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!isratedialog && (rateDialog == null || !rateDialog.isShowing())) {
                    CloseRateDialog();
                }

            }
        }, 1000);
    }

    @Override
    protected void onPause() {
        // Passing null removes every pending callback and message on this handler only; the 200 ms
        // animation Handler in CloseRateDialog is separate and is not cancelled.
        rateHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    public void CloseRateDialog() {


        // Built with the platform's translucent theme and stored at once, so a resume arriving
        // while it shows sees it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        rateDialog = dialog;
        // The animation style is set on the window attributes before show, so it applies when the
        // dialog appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Must come before setContentView, which fixes the window's features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ad_rate_dialog);

        // Not cancelable, so back presses and outside touches leave it open; only the close button
        // dismisses it.
        dialog.setCancelable(false);
        ImageView img_rate_close = dialog.findViewById(R.id.rate_close);
        img_rate_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isratedialog = true;
                dialog.cancel();
            }
        });
        ImageView img_rate_now = dialog.findViewById(R.id.rate_now);
        img_rate_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                launchMarket();

            }
        });


        ImageView image = dialog.findViewById(R.id.ratingbar);


        // Starts the rating animation 200 ms later on a new Handler; by then, show below has
        // already run.
        new Handler().postDelayed(new RatingAnimationRunnable(image), 200);

        dialog.show();
    }

    /**
     * Frame animation for the rating image: 18 frames of 500 ms, 9 s in all, starting on ad_r6 and
     * then cycling ad_r1 to ad_r6.
     */
    class RatingAnimationRunnable implements Runnable {

        ImageView img;

        RatingAnimationRunnable(ImageView img) {

            this.img = img;
        }

        @Override
        public void run() {
            AnimationDrawable animation = new AnimationDrawable();

            animation.addFrame(getResources().getDrawable(R.drawable.ad_r6), 500);

            animation.addFrame(getResources().getDrawable(R.drawable.ad_r1), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r2), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r3), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r4), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r5), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r6), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r1), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r2), 500);

            animation.addFrame(getResources().getDrawable(R.drawable.ad_r3), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r4), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r5), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r6), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r1), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r2), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r3), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r4), 500);
            animation.addFrame(getResources().getDrawable(R.drawable.ad_r5), 500);

            // One-shot, so it plays once and stays on its last frame, ad_r5.
            animation.setOneShot(true);
            this.img.setImageDrawable(animation);
            animation.start();
        }


    }

    /**
     * Uses the market: scheme with this app's own package name.
     */
    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app handles market: links.
            Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never closes this screen. The first press reveals the
        // exit panel with a slide, and later presses while it is visible do nothing.
        if (exit_dialog.getVisibility() == View.GONE) {
            exit_dialog.setVisibility(View.VISIBLE);
            exit_dialog.setAnimation(AnimationUtils.loadAnimation(this, R.anim.ad_anim_left_slide));
        }
    }

    @Override
    public void onSCItemClick(String link) {
        Intent browserintent = new Intent(Intent.ACTION_VIEW);
        browserintent.setData(Uri.parse(link));
        startActivity(browserintent);
    }
}
