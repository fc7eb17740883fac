// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.common.util;

/** The SDK's own log lines. */
public final class LogUtil {
    private LogUtil() {}

    public static void ownShow(String message) {
        android.util.Log.i("TradPlus", String.valueOf(message));
    }
}
