// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which no registry serves: only the members
// this app calls. No ad ever fills.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

/** An interstitial of one unit, loaded from a bid. */
public class MBBidNewInterstitialHandler {
    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
    }
}
