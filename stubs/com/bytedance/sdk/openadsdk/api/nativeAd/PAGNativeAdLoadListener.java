// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members this app calls. No ad ever fills: a load reports an error to its listener.
package com.bytedance.sdk.openadsdk.api.nativeAd;

/** Told how a load ended. */
public interface PAGNativeAdLoadListener {
    void onAdLoaded(PAGNativeAd ad);
    void onError(int code, String message);
}
