package c.b.b.a.c;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: a wrapper of the
 * object it is given.
 */
public class b_2<T> {

    public final T a;

    public b_2(T a) {
        this.a = a;
    }
}
