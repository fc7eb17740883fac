// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members this app calls. No ad ever fills: a load reports an error to its listener.
package com.bytedance.sdk.openadsdk.api;

import java.util.HashMap;
import java.util.Map;

/** A loaded ad with the extras the network sent (the "price" among them). */
public abstract class PAGAd implements PAGClientBidding {
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    public Map<String, Object> getMediaExtraInfo() { return mediaExtraInfo; }

    @Override
    public void win(Double price) {}

    @Override
    public void loss(Double price, String reason, String bidder) {}
}
