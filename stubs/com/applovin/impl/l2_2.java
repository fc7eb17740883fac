// Stand-in for the AppLovin MAX ad SDK (com.applovin), whose internal classes the shipped build
// merged into app classes: only the members this app calls. No ad ever fills, and the SDK's own
// internal callbacks, which only the SDK reaches, do nothing.
package com.applovin.impl;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.sdk.AppLovinAd;

/** The SDK's ad view events. */
public class l2_2 {
    public static void r(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView view, AppLovinAdViewDisplayErrorCode error) {
    }
}
