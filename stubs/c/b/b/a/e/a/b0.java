package c.b.b.a.e.a;

import android.os.RemoteException;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: the interstitial's
 * manager. Its field e is the loaded ad, null while none is loaded: here always.
 */
public class b0 {
    public a_2 e;

    /** A loaded ad. */
    public interface a_2 {
        /** Whether the ad is ready to show. */
        boolean R() throws RemoteException;
    }
}
