// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.mgr.autoload;

import java.util.HashSet;
import java.util.Set;

/** Keeps which ad units reload by themselves. */
public final class AutoLoadManager {
    private static final AutoLoadManager INSTANCE = new AutoLoadManager();
    private final Set<String> units = new HashSet<>();

    public static AutoLoadManager getInstance() { return INSTANCE; }

    public void add(String adUnitId) { units.add(adUnitId); }

    public boolean isAutoLoad(String adUnitId) { return units.contains(adUnitId); }
}
