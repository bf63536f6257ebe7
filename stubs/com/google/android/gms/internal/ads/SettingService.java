package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Stand-in for the Mobile Ads SDK (shrunk internals), which is not rebuilt here: the settings
 * service.
 */
public class SettingService {
    public void E0(va status) throws RemoteException {
    }

    public void U0() throws RemoteException {
    }

    public void P1(String appId, ObjectWrapper<?> listener) throws RemoteException {
    }
}
