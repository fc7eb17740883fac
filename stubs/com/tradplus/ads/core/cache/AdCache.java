// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.core.cache;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** One loaded ad held by the SDK. */
public class AdCache {
    private final TPBaseAdapter adapter;

    public AdCache(TPBaseAdapter adapter) { this.adapter = adapter; }

    public TPBaseAdapter getAdapter() { return adapter; }
}
