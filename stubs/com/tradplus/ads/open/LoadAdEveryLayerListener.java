// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/** Told about each layer of a waterfall load. */
public interface LoadAdEveryLayerListener {
    void onAdAllLoaded(boolean isSuccess);
    void onAdIsLoading(String adUnitId);
    void onAdStartLoad(String adUnitId);
    void onBiddingEnd(TPAdInfo info, TPAdError error);
    void onBiddingStart(TPAdInfo info);
    void oneLayerLoadFailed(TPAdError error, TPAdInfo info);
    void oneLayerLoadStart(TPAdInfo info);
    void oneLayerLoaded(TPAdInfo info);
}
