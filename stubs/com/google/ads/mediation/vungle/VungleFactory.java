// Stand-in for the Vungle adapter of Google Mobile Ads (com.google.ads.mediation:vungle), which no
// registry serves: only the members this app names. No ad ever fills.
package com.google.ads.mediation.vungle;

import android.content.Context;

import com.vungle.ads.AdConfig;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.NativeAd;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.VungleAdSize;
import com.vungle.ads.VungleBannerView;

/** Makes the SDK's ad objects for the adapter's renderers. */
public class VungleFactory {
    public VungleBannerView createBannerAd(Context context, String placementId, VungleAdSize size) {
        return new VungleBannerView(context, placementId, size);
    }

    public InterstitialAd createInterstitialAd(Context context, String placementId, AdConfig config) {
        return new InterstitialAd(context, placementId, config);
    }

    public RewardedAd createRewardedAd(Context context, String placementId, AdConfig config) {
        return new RewardedAd(context, placementId, config);
    }

    public NativeAd createNativeAd(Context context, String placementId) {
        return new NativeAd(context, placementId);
    }
}
