// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

/** Told of an ad view's display events. */
public interface AppLovinAdViewEventListener {
    void adFailedToDisplay(AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code);
}
