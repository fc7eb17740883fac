// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members this app calls. No ad ever fills: a load reports an error to its listener.
package com.bytedance.sdk.openadsdk.api;

/** Reports the outcome of a client-side auction to the SDK. */
public interface PAGClientBidding {
    void win(Double price);
    void loss(Double price, String reason, String bidder);
}
