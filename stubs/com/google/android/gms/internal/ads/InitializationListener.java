package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK (shrunk internals), which is not rebuilt here: the
 * initialization listener.
 */
public class InitializationListener {
    public InitializationListener(MobileAdsSettingManager manager, Context context) {
    }
}
