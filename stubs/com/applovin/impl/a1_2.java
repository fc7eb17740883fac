// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.impl;

import android.app.Activity;

/** A VAST video presenter. */
public class a1_2 {
    /** Reports a VAST error for the ad: with no ad loaded there is nothing to report. */
    public static void b(a1_2 self, com.applovin.impl.adview.a_2 parent, Activity activity, String vastErrorCode) {
    }
}
