// Stand-in for the TradPlus SDK (com.tradplus), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tradplus.ads.base.event;

import android.util.Log;

import com.tradplus.ads.pushcenter.event.EventBaseRequest;

/** Reports the SDK's events; there is no event server here, so they go to the log. */
public class TPPushCenter {
    private static final TPPushCenter instance = new TPPushCenter();

    public static TPPushCenter getInstance() {
        return instance;
    }

    public void saveCrossEvent(EventBaseRequest request) {
        Log.d("TPPushCenter", "cross event " + request.getClass().getSimpleName());
    }
}
