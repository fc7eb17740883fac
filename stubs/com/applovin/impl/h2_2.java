// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.impl;

import android.app.Activity;
import android.view.ViewGroup;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;

/** A full-screen ad presenter. */
public class h2_2 {
    /** Shows the ad over the activity: with no ad loaded, nothing is shown. */
    public static void e(h2_2 self, Activity activity, AppLovinFullscreenAdViewObserver observer, ViewGroup parentView) {
    }
}
