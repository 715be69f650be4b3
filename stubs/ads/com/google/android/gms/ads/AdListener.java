// Stand-in for the ad SDK's AdListener (an ad service, not rebuilt): the callbacks that the app overrides.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
