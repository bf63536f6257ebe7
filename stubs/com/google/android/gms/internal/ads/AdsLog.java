package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the Mobile Ads SDK's log helper (shrunk internals), handed on to android.util.Log.
 */
public class AdsLog {

    public static final String TAG = "Ads";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void warn(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
