// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
package com.tradplus.ads.open.reward;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/** A rewarded video's events. */
public interface RewardAdListener {
    void onAdLoaded(TPAdInfo info);
    void onAdClicked(TPAdInfo info);
    void onAdImpression(TPAdInfo info);
    void onAdFailed(TPAdError error);
    void onAdClosed(TPAdInfo info);
    void onAdReward(TPAdInfo info);
    default void onAdVideoError(TPAdInfo info, TPAdError error) {}
    default void onAdVideoStart(TPAdInfo info) {}
    default void onAdVideoEnd(TPAdInfo info) {}
}
