// Stand-in for the TradPlus SDK (com.tradplus), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tradplus.ads.pushcenter.utils;

/** Helpers for the event reports. */
public class RequestUtils {
    private static final RequestUtils instance = new RequestUtils();

    public static RequestUtils getInstance() {
        return instance;
    }

    /** Milliseconds since the given time. */
    public long countRuntime(long since) {
        return System.currentTimeMillis() - since;
    }
}
