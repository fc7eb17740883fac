// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls, under the SDK's own short names.
package com.anythink.core.common.d;

import android.content.Context;

/** The SDK's context: the application context, app id and key that ATSDK.init was given. */
public final class t_2 {
    private static final t_2 INSTANCE = new t_2();
    private Context context;
    private String appId = "";
    private String appKey = "";

    public static t_2 b() { return INSTANCE; }

    public void a(Context context, String appId, String appKey) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    /** The application context. */
    public Context g() { return context; }

    /** The app id. */
    public String p() { return appId; }

    /** The app key. */
    public String r() { return appKey; }
}
