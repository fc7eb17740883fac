// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this
// app calls.
package com.tradplus.ads.base.common;

/** Keeps the network type the SDK last read. */
public final class TPDataManager {
    private int networkType = -1;

    /** Stores the network type for the manager. */
    public static void a(TPDataManager manager, int networkType) {
        manager.networkType = networkType;
    }

}
