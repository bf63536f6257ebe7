package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK (shrunk internals), which is not rebuilt here: its flags.
 */
public class Flags {
    public static final Flag<Boolean> y2 = new Flag<>(false);
    public static final Flag<Boolean> z2 = new Flag<>(true);

    public static void initialize(Context context) {
    }
}
