// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner's view: it shows nothing, since a load never fills. */
public class VungleBannerView extends RelativeLayout {
    private final BaseAd ad;

    public VungleBannerView(Context context, String placementId, VungleAdSize size) {
        super(context);
        ad = new BaseAd(context, placementId, null);
    }

    public void setAdListener(BannerAdListener listener) { ad.setAdListener(listener); }

    public AdConfig getAdConfig() { return ad.getAdConfig(); }

    public void load(String adMarkup) { ad.load(adMarkup); }
}
