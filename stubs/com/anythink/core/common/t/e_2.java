// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls, under the SDK's own short names.
package com.anythink.core.common.t;

import android.util.Log;

/** The SDK's log. */
public final class e_2 {
    private e_2() {}

    public static void a(String tag, String message, String appKey) { Log.i(tag, message); }
}
