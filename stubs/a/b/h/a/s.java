package a.b.h.a;

import android.util.Log;

/**
 * Stand-in for the shrunk log helper that the ads code calls, handed on to android.util.Log.
 */
public class s {

    public static final String TAG = "Ads";

    public static void i2(String msg) {
        Log.i(TAG, msg);
    }

    public static void X1(String msg, Throwable t) {
        Log.e(TAG, msg, t);
    }

    public static void h2(String msg, Throwable t) {
        Log.w(TAG, msg, t);
    }
}
