package c.b.b.a.e.a;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: the initialization
 * listener.
 */
public class d0 {
    public final c0 manager;
    public final Context context;

    public d0(c0 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }
}
