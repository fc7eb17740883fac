// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.core.track;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.network.response.ConfigResponse;
import com.tradplus.ads.core.cache.AdCache;

import java.util.Map;

/** The SDK's internal load and show events; each does nothing unless overridden. */
public class LoadAdListener {
    public void onAdAgainShow(TPBaseAdapter adapter) {}
    public void onAdAgainVideoClicked(TPBaseAdapter adapter) {}
    public void onAdAgainVideoEnd(TPBaseAdapter adapter) {}
    public void onAdAgainVideoStart(TPBaseAdapter adapter) {}
    public void onAdAllLoaded(boolean first, boolean second) {}
    public void onAdClicked(TPBaseAdapter adapter) {}
    public void onAdClicked(TPBaseAdapter adapter, String bidId) {}
    public void onPlayAgainReward(TPBaseAdapter adapter) {}
    public void onPlayAgainReward(TPBaseAdapter adapter, Map<?, ?> info) {}
    public void onPlayAgainReward(TPBaseAdapter adapter, String name, int amount) {}
    public void onReward(TPBaseAdapter adapter) {}
    public void onReward(TPBaseAdapter adapter, Map<?, ?> info) {}
    public void onReward(TPBaseAdapter adapter, String name, int amount) {}
    public void onAdClosed(TPBaseAdapter adapter) {}
    public void onAdLoadFailed(String errorMessage) {}
    public void onAdLoaded(AdCache cache) {}
    public void onAdPause(TPBaseAdapter adapter) {}
    public void onAdProgress(TPBaseAdapter adapter, float progress, double duration) {}
    public void onAdResume(TPBaseAdapter adapter) {}
    public void onAdShow(TPBaseAdapter adapter) {}
    public void onAdSkiped(TPBaseAdapter adapter) {}
    public void onAdStartLoad() {}
    public void onAdTapped(TPBaseAdapter adapter) {}
    public void onAdVideoEnd(TPBaseAdapter adapter) {}
    public void onAdVideoError(String code, TPBaseAdapter adapter, String message) {}
    public void onAdVideoStart(TPBaseAdapter adapter) {}
    public void onBiddingEnd(ConfigResponse.WaterfallBean waterfall, long bidLossCode, boolean isSuccess, String errorCode, String errorMessage) {}
    public void onBiddingStart(ConfigResponse.WaterfallBean waterfall, String errorMessage) {}
    public void onClickSkip(TPBaseAdapter adapter) {}
    public void onCountDown(TPBaseAdapter adapter, int seconds) {}
    public void onDownloadFail(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName) {}
    public void onDownloadFinish(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName) {}
    public void onDownloadPause(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName) {}
    public void onDownloadStart(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName) {}
    public void onDownloadUpdate(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName, int progress) {}
    public void onInstalled(TPBaseAdapter adapter, long totalBytes, long currBytes, String fileName, String appName) {}
    public void onLoadBefor(LoadLifecycleCallback callback, TPBaseAdapter adapter) { if (callback != null) callback.goOn(); }
    public void onShowSkip(TPBaseAdapter adapter) {}
    public void onZoomOutEnd(TPBaseAdapter adapter) {}
    public void onZoomOutStart(TPBaseAdapter adapter) {}
    public void oneLayerLoadFailed(String errorCode, TPBaseAdapter adapter, String errorMessage) {}
    public void oneLayerLoadStart(TPBaseAdapter adapter) {}
    public void oneLayerLoaded(AdCache cache) {}
}
