// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this
// app calls.
package com.tradplus.ads.base.common;

/** The SDK's device data; tells listeners the network type it reads. */
public final class TPDataCenter {
    private TPDataCenter() {}

    /** Told the network type. */
    public interface OnTPNetworkTypeListener {
        void onResult(int networkType);
    }
}
