// Stand-in for the AppLovin MAX ad SDK (com.applovin), whose internal classes the shipped build
// merged into app classes: only the members this app calls. No ad ever fills, and the SDK's own
// internal callbacks, which only the SDK reaches, do nothing.
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.impl.h_2;

/** A full-screen ad of the SDK. */
public class MaxFullscreenAdImpl {
    public static void g(MaxFullscreenAdImpl ad, Activity activity, Context context, h_2 listener) {
    }

    public static void d(MaxFullscreenAdImpl ad, String first, String second, Activity activity) {
    }
}
