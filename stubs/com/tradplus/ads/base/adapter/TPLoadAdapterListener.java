// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.base.adapter;

/** Told when an adapter's load ends. */
public interface TPLoadAdapterListener {
    void loadAdapterLoaded(Object adInfo);
    void loadAdapterLoadFailed(com.tradplus.ads.base.common.TPError error);
}
