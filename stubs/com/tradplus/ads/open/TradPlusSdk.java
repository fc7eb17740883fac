// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.open;

import java.util.HashSet;
import java.util.Set;

/** The SDK's entry: clears what it holds for an ad unit. */
public final class TradPlusSdk {
    private static final Set<String> cleared = new HashSet<>();

    private TradPlusSdk() {}

    public static void clearCache(String adUnitId) {
        cleared.add(adUnitId);
    }

    public static boolean wasCleared(String adUnitId) { return cleared.contains(adUnitId); }
}
