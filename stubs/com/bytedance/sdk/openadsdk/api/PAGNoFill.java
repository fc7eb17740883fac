// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members this app calls. No ad ever fills: a load reports an error to its listener.
package com.bytedance.sdk.openadsdk.api;

import android.os.Handler;
import android.os.Looper;

/** Reports, on the main thread, that no ad filled a load. */
public final class PAGNoFill {
    public static final int CODE = 20001;
    public static final String MESSAGE = "no fill";

    private PAGNoFill() {}

    public static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}
