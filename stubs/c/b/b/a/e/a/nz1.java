package c.b.b.a.e.a;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: the shared client
 * instance, with its factory b and its flag reader f.
 */
public class nz1 {
    public static final nz1 i = new nz1();
    public final ez1 b = new ez1();
    public final a_2 f = new a_2();

    /** Reads flags: each keeps its default value. */
    public static class a_2 {
        public <T> T a(z0<T> flag) {
            return flag.a;
        }
    }
}
