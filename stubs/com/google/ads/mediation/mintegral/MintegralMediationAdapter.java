// Stand-in for the AdMob Mintegral mediation adapter (com.google.ads.mediation:mintegral), which no
// registry serves: only the members this app calls.
package com.google.ads.mediation.mintegral;

import com.mbridge.msdk.out.MBridgeSDK;

/** The Mintegral adapter; [u] is the SDK it started, null until then. */
public class MintegralMediationAdapter {
    public static MBridgeSDK u;
}
