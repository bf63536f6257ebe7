package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Mobile Ads SDK (shrunk internals), which is not rebuilt here: a flag with its
 * default value.
 */
public class Flag<T> {
    public final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
