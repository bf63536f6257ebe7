package c.b.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: the initialization
 * listener.
 */
public class d0 {
    public d0(c0 manager, Context context) {
    }
}
