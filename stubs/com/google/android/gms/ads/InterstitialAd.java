package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.InterstitialAdManager;

/**
 * Stand-in for the Mobile Ads SDK, which is not rebuilt here: the interstitial ad. There is no ad
 * network, so a load always fails: the listener hears onAdFailedToLoad(ERROR_CODE_NO_FILL) on the
 * main thread, as the SDK calls it, and no ad is ever shown.
 */
public class InterstitialAd {

    public final InterstitialAdManager adManager = new InterstitialAdManager();
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Shows the loaded ad: none ever loads. */
    public void show() {
    }
}
