package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for the Mobile Ads SDK (shrunk internals), which is not rebuilt here: the task that
 * makes the settings service.
 */
public class SettingServiceCreator {
    public SettingServiceCreator(ClientFactory factory, Context context) {
    }

    public SettingService create(Context context, boolean remote) {
        return new SettingService();
    }
}
