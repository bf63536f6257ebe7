package c.b.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.b.b.a.e.a.b0;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: the interstitial ad.
 * There is no ad network, so a load always fails: the listener hears b(ERROR_CODE_NO_FILL) on the
 * main thread, as the SDK calls it, and no ad is ever shown.
 */
public class i {

    public static final int ERROR_CODE_NO_FILL = 3;

    public final b0 a_5 = new b0();
    public b_2 listener;

    public i(Context context) {
    }

    public void c(String adUnitId) {
    }

    public void b(b_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.b(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Shows the loaded ad: none ever loads. */
    public void e() {
    }
}
