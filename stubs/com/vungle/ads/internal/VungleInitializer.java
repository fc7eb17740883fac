// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads.internal;

import android.content.Context;

/** Starts the SDK. */
public class VungleInitializer {
    /** Starts the SDK for the app id: the stand-in has nothing to start. */
    public static void a(Context context, String appId, VungleInitializer initializer, Object apiClient) {
    }
}
