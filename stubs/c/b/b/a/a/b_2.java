package c.b.b.a.a;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: the ad listener.
 */
public abstract class b_2 {
    /** The ad was closed. */
    public void a() {
    }

    /** Loading failed with the error code. */
    public void b(int errorCode) {
    }

    /** The ad left the application. */
    public void d() {
    }

    /** The ad loaded. */
    public void e() {
    }

    /** The ad was opened. */
    public void l() {
    }
}
