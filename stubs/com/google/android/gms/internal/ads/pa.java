package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK (shrunk internals), which is not rebuilt here: the application
 * id check.
 */
public class pa {
    public static void i6(Context context, String appId) {
    }
}
