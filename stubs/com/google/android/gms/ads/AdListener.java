// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its public API
// (play-services-ads-api) is not served at any version that has these classes. Only the members this
// app calls; no ad ever fills, so loads report "no fill" and the app runs its no-ad paths.
package com.google.android.gms.ads;

/** An ad view's or loader's events; each does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdImpression() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
