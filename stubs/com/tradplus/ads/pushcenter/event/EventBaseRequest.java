// Stand-in for the TradPlus SDK (com.tradplus), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tradplus.ads.pushcenter.event;

/** An ad event to report, stamped with the time it was made. */
public class EventBaseRequest {
    private final long createTime = System.currentTimeMillis();

    public long getCreateTime() {
        return createTime;
    }
}
