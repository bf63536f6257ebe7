package c.b.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: the task that makes
 * the settings service.
 */
public class kz1 {
    public kz1(ez1 factory, Context context) {
    }

    public c_2 b(Context context, boolean remote) {
        return new c_2();
    }
}
