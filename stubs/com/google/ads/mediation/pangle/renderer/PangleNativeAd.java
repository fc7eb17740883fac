// Stand-in for the AdMob Pangle mediation adapter (com.google.ads.mediation:pangle), which no registry
// serves: only the members this app calls.
package com.google.ads.mediation.pangle.renderer;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/** A Pangle native ad rendered for AdMob; [y] is told of its clicks and impressions once loaded. */
public class PangleNativeAd {
    public MediationNativeAdCallback y;
}
