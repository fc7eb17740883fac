// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which no registry serves: only the members
// this app calls. No ad ever fills.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

/** An interstitial of one unit. */
public class MBNewInterstitialHandler {
    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
    }
}
