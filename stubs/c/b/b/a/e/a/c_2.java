package c.b.b.a.e.a;

import android.os.RemoteException;

/**
 * Stand-in for the Mobile Ads SDK (shrunk name), which is not rebuilt here: the settings service.
 */
public class c_2 {
    public void E0(va status) throws RemoteException {
    }

    public void U0() throws RemoteException {
    }

    public void P1(String appId, c.b.b.a.c.b_2<?> listener) throws RemoteException {
    }
}
