// Stand-in for the Mintegral ad SDK's log tool (com.mbridge.msdk), which no registry serves: the
// two calls this app makes, written to the Android log.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public final class o0_2 {
    private o0_2() {
    }

    public static void a(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void b(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }
}
