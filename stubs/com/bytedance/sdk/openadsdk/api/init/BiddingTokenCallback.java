// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members this app calls. No ad ever fills: a load reports an error to its listener.
package com.bytedance.sdk.openadsdk.api.init;

/** Given the token a bid request carries. */
public interface BiddingTokenCallback {
    void onBiddingTokenCollected(String token);
}
