// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls, under the SDK's own short names.
package com.anythink.core.common.res;

import android.content.Context;

/** The SDK's resource cache, one for the app. */
public final class b_2 {
    private static b_2 instance;
    private final Context context;

    private b_2(Context context) { this.context = context; }

    public static synchronized b_2 a(Context context) {
        if (instance == null) instance = new b_2(context);
        return instance;
    }
}
