// Stand-in for the AppLovin MAX ad SDK (com.applovin), whose internal classes the shipped build
// merged into app classes: only the members this app calls. No ad ever fills, and the SDK's own
// internal callbacks, which only the SDK reaches, do nothing.
package com.applovin.impl;

import android.app.Activity;
import com.applovin.impl.adview.a_2;

/** The SDK's video ad. */
public class a1_2 {
    public static void b(a1_2 ad, a_2 parent, Activity activity, String errorCode) {
    }
}
