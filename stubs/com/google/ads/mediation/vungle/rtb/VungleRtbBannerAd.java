// Stand-in for the Vungle adapter of Google Mobile Ads (com.google.ads.mediation:vungle), which no
// registry serves: only the members this app names. No ad ever fills.
package com.google.ads.mediation.vungle.rtb;

import com.google.ads.mediation.vungle.VungleFactory;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import android.widget.RelativeLayout;
import com.vungle.ads.BannerAdListener;
import com.vungle.ads.VungleBannerView;

/** The adapter's bidding banner ad: the SDK ad it loads and the mediation request it answers. */
public class VungleRtbBannerAd implements BannerAdListener {
    /** The load callback of the mediation request. */
    public MediationAdLoadCallback<Object, Object> u;
    /** The sized container the banner view goes in. */
    public RelativeLayout x;
    /** The SDK banner view. */
    public VungleBannerView w;
    public VungleFactory y = new VungleFactory();

    @Override
    public void onAdLoaded(Object ad) {
    }

    /** A failed load answers the mediation request with the error. */
    @Override
    public void onAdFailedToLoad(Object ad, String message) {
        if (u != null) u.onFailure(new AdError(0, message, "com.vungle.ads"));
    }
}
