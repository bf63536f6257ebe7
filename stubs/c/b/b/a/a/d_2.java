package c.b.b.a.a;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: an ad request and its
 * builder.
 */
public class d_2 {

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
