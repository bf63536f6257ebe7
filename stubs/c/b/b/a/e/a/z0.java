package c.b.b.a.e.a;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: a flag with its
 * default value.
 */
public class z0<T> {
    public final T a;

    public z0(T defaultValue) {
        a = defaultValue;
    }
}
