// Stand-in for the AdMob Pangle mediation adapter (com.google.ads.mediation:pangle), which no registry
// serves: only the members this app calls.
package com.google.ads.mediation.pangle.renderer;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;

/**
 * A Pangle banner rendered for AdMob: [u] answers the mediation load, [y] is the event callback
 * that answer gives, [z] the container the Pangle banner view goes in. Its events go to [y].
 */
public class PangleBannerAd implements PAGBannerAdInteractionListener {
    public MediationAdLoadCallback<Object, Object> u;
    public MediationBannerAdCallback y;
    public FrameLayout z;

    @Override
    public void onAdShowed() {
        if (y != null) y.reportAdImpression();
    }

    @Override
    public void onAdClicked() {
        if (y != null) y.reportAdClicked();
    }

    @Override
    public void onAdDismissed() {
    }
}
