// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the
// members this app calls. No ad ever fills: a load reports an error to its listener.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

/** Starts the SDK. The start succeeds when it has a context and an app id. */
public final class PAGSdk {
    private static boolean initSuccess;

    private PAGSdk() {}

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        if (context == null || config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            initSuccess = false;
            if (callback != null) callback.fail(4000, "app id or context missing");
            return;
        }
        initSuccess = true;
        if (callback != null) callback.success();
    }

    public static boolean isInitSuccess() { return initSuccess; }

    /** Told how the start ended. */
    public interface PAGInitCallback {
        void success();
        void fail(int code, String message);
    }
}
