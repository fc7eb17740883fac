// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads;

import android.content.Context;

public class NativeAd extends BaseAd {
    private int adOptionsPosition;

    public NativeAd(Context context, String placementId) {
        super(context, placementId, null);
    }

    public void setAdOptionsPosition(int position) { this.adOptionsPosition = position; }
}
