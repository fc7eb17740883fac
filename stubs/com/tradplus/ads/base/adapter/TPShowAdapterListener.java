// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.common.TPError;

/** Told about a shown ad. */
public interface TPShowAdapterListener {
    void onAdVideoError(TPError error);
}
