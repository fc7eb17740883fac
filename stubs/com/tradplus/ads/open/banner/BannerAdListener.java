// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.open.banner;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/** A banner's events; each does nothing unless overridden. */
public abstract class BannerAdListener {
    public void onAdClicked(TPAdInfo info) {}
    public void onAdClosed(TPAdInfo info) {}
    public void onAdImpression(TPAdInfo info) {}
    public void onAdLoadFailed(TPAdError error) {}
    public void onAdLoaded(TPAdInfo info) {}
    public void onAdShowFailed(TPAdError error, TPAdInfo info) {}
}
