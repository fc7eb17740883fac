// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls. No ad ever fills: a load reports a failure to its listener.
package com.anythink.core.api;

/** SDK-wide actions. */
public final class ATSDKGlobalSetting {
    private ATSDKGlobalSetting() {}

    /** Drops what the SDK keeps for a placement (format -1: every format). */
    public static void clearCache(String placementId, int format) {}
}
