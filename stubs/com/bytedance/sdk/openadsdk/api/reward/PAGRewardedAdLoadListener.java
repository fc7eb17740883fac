// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members this app calls. No ad ever fills: a load reports an error to its listener.
package com.bytedance.sdk.openadsdk.api.reward;

/** Told how a load ended. */
public interface PAGRewardedAdLoadListener {
    void onAdLoaded(Object ad);
    void onError(int code, String message);
}
