package c.b.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: its flags.
 */
public class k1 {
    public static final z0<Boolean> y2 = new z0<>(false);
    public static final z0<Boolean> z2 = new z0<>(true);

    public static void a(Context context) {
    }
}
