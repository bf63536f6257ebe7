package com.google.android.gms.ads;

/**
 * Stand-in for the Mobile Ads SDK, which is not rebuilt here: the ad listener.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
