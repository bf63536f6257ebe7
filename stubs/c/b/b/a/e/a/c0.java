package c.b.b.a.e.a;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: the shared settings
 * manager.
 */
public class c0 {
    public static c0 c;
    public static final Object d = new Object();
    public c_2 a;
}
