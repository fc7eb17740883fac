// Stand-in for the AppLovin MAX ad SDK (com.applovin), whose internal classes the shipped build
// merged into app classes: only the members this app calls. No ad ever fills, and the SDK's own
// internal callbacks, which only the SDK reaches, do nothing.
package com.applovin.impl;

import android.app.Activity;
import android.view.ViewGroup;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;

/** The SDK's full-screen ad presenter. */
public class h2_2 {
    public static void e(h2_2 presenter, Activity activity, AppLovinFullscreenAdViewObserver observer, ViewGroup parent) {
    }
}
