// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls. No ad ever fills: a load reports a failure to its listener.
package com.anythink.core.api;

import android.content.Context;

/** Starts the SDK. */
public final class ATSDK {
    private static String appId;
    private static String strategyAssetPath;
    private static boolean networkLogDebug;

    private ATSDK() {}

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        com.anythink.core.common.d.t_2.b().a(context, appId, appKey);
    }
    public static void setLocalStrategyAssetPath(Context context, String path) { strategyAssetPath = path; }
    public static void setNetworkLogDebug(boolean debug) { networkLogDebug = debug; }
    public static boolean isInited() { return appId != null; }
}
