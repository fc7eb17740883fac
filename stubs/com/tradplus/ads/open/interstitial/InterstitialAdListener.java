// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.open.interstitial;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/** An interstitial's events. */
public interface InterstitialAdListener {
    void onAdLoaded(TPAdInfo info);
    void onAdClicked(TPAdInfo info);
    void onAdImpression(TPAdInfo info);
    void onAdFailed(TPAdError error);
    void onAdClosed(TPAdInfo info);
    default void onAdVideoError(TPAdInfo info, TPAdError error) {}
    default void onAdVideoStart(TPAdInfo info) {}
    default void onAdVideoEnd(TPAdInfo info) {}
}
