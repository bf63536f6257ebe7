package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for the Mobile Ads SDK (shrunk internals), which is not rebuilt here: the interstitial's
 * manager. Its field loadedAd is null while no ad is loaded: here always.
 */
public class InterstitialAdManager {
    public LoadedAd loadedAd;

    /** A loaded ad. */
    public interface LoadedAd {
        boolean isReady() throws RemoteException;
    }
}
