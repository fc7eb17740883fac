// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Context;

/** A full-screen ad of the mediation layer. */
public class MaxFullscreenAdImpl {
    /** Loads the ad: no ad ever fills. */
    public static void g(MaxFullscreenAdImpl self, Activity activity, Context context, com.applovin.impl.h_2 listener) {
    }

    /** Shows the ad: with no ad loaded, nothing is shown. */
    public static void d(MaxFullscreenAdImpl self, String placement, String customData, Activity activity) {
    }
}
