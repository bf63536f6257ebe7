package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Mobile Ads SDK (shrunk internals), which is not rebuilt here: the shared
 * settings manager.
 */
public class MobileAdsSettingManager {
    public static MobileAdsSettingManager instance;
    public static final Object lock = new Object();
    public SettingService settingService;
}
