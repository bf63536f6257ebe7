package c.b.b.a.e.a;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: the adapters' status.
 */
public class va {
}
