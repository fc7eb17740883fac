// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads;

import android.content.Context;

/** One ad of a placement. A load never fills: the listener hears that no ad came. */
public class BaseAd {
    protected final Context context;
    protected final String placementId;
    private final AdConfig adConfig;
    private BaseAdListener adListener;

    public BaseAd(Context context, String placementId, AdConfig adConfig) {
        this.context = context;
        this.placementId = placementId;
        this.adConfig = adConfig != null ? adConfig : new AdConfig();
    }

    public void setAdListener(BaseAdListener listener) { this.adListener = listener; }

    public AdConfig getAdConfig() { return adConfig; }

    public void load(String adMarkup) {
        if (adListener != null) adListener.onAdFailedToLoad(this, "No fill for placement " + placementId);
    }
}
