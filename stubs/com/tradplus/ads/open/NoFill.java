// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.open;

import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

/** Reports, on the main thread, that no ad filled a load. */
public final class NoFill {
    public static final int CODE = 12;

    private NoFill() {}

    public static TPAdError error() { return new TPAdError(CODE, "no fill"); }

    public static void post(String adUnitId, LoadAdEveryLayerListener layers, Runnable failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (layers != null) {
                TPAdInfo info = new TPAdInfo();
                info.tpAdUnitId = adUnitId;
                layers.onAdStartLoad(adUnitId);
                layers.oneLayerLoadFailed(error(), info);
                layers.onAdAllLoaded(false);
            }
            if (failed != null) failed.run();
        });
    }
}
