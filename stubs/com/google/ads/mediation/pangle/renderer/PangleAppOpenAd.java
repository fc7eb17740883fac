// Stand-in for the AdMob Pangle mediation adapter (com.google.ads.mediation:pangle), which no registry
// serves: only the members this app calls.
package com.google.ads.mediation.pangle.renderer;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;

/**
 * A Pangle app-open ad rendered for AdMob: [u] answers the mediation load, [y] is the event
 * callback that answer gives, [z] the loaded Pangle ad.
 */
public class PangleAppOpenAd {
    public MediationAdLoadCallback<Object, Object> u;
    public MediationAppOpenAdCallback y;
    public PAGAppOpenAd z;
}
