package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Mobile Ads SDK (shrunk internals), which is not rebuilt here: the client
 * factory.
 */
public class ClientFactory {
}
