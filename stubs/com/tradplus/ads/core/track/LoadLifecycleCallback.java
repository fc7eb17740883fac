// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.core.track;

/** Lets a listener hold a load before it starts. */
public interface LoadLifecycleCallback {
    void goOn();
}
