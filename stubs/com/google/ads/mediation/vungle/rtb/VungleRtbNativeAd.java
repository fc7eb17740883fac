// Stand-in for the Vungle adapter of Google Mobile Ads (com.google.ads.mediation:vungle), which no
// registry serves: only the members this app names. No ad ever fills.
package com.google.ads.mediation.vungle.rtb;

import com.google.ads.mediation.vungle.VungleFactory;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.vungle.ads.NativeAd;
import com.vungle.ads.NativeAdListener;
import com.vungle.ads.internal.ui.view.MediaView;

/** The adapter's bidding native ad: the SDK ad it loads and the mediation request it answers. */
public class VungleRtbNativeAd implements NativeAdListener {
    public MediationAdLoadCallback<Object, Object> u;
    public NativeAd w;
    public MediaView x;
    /** The bid response the native ad loads. */
    public String y;
    public VungleFactory z = new VungleFactory();

    @Override
    public void onAdLoaded(Object ad) {
    }

    /** A failed load answers the mediation request with the error. */
    @Override
    public void onAdFailedToLoad(Object ad, String message) {
        if (u != null) u.onFailure(new AdError(0, message, "com.vungle.ads"));
    }
}
