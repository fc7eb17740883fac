// Stand-in for the AdMob Meta Audience Network mediation adapter (com.google.ads.mediation:facebook),
// which no registry serves: only the members this app calls.
package com.google.ads.mediation.facebook.rtb;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/** A Meta native ad rendered for AdMob; [w] is told of its events once it has loaded. */
public class FacebookRtbNativeAd {
    public MediationNativeAdCallback w;
}
