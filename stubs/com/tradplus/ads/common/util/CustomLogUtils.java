// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.common.util;

/** Logs the SDK's steps under a named step. */
public class CustomLogUtils {
    private static final CustomLogUtils INSTANCE = new CustomLogUtils();

    public static CustomLogUtils getInstance() { return INSTANCE; }

    public void log(TradPlusLog step, String message) {
        android.util.Log.d("TradPlus", (step == null ? "" : step.name() + ": ") + message);
    }

    /** The SDK's logged steps. */
    public enum TradPlusLog { INIT, LOAD, SHOW, BIDDING, CACHE }
}
