package com.google.android.gms.internal.ads;

/**
 * Stand-in for the Mobile Ads SDK (shrunk internals), which is not rebuilt here: the shared client
 * instance, with its factory and its flag reader.
 */
public class Client {
    public static final Client instance = new Client();
    public final ClientFactory factory = new ClientFactory();
    public final FlagReader flagReader = new FlagReader();

    /** Reads flags: each keeps its default value. */
    public static class FlagReader {
        public <T> T read(Flag<T> flag) {
            return flag.defaultValue;
        }
    }
}
