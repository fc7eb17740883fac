// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.base.common;

import com.tradplus.ads.base.network.response.ConfigResponse;

/** Reads values off a waterfall entry. */
public final class NetworkSourceManager {
    private NetworkSourceManager() {}

    /** The entry's eCPM, or 0 for no entry. */
    public static double getNetworkValue(ConfigResponse.WaterfallBean waterfall) {
        return waterfall == null ? 0.0 : waterfall.getEcpm();
    }
}
