// Stand-in for the AdMob mediation adapter of Mintegral (com.google.ads.mediation.mintegral), which
// no registry serves: only the members this app calls.
package com.google.ads.mediation.mintegral;

import com.mbridge.msdk.out.MBridgeSDK;

/** The adapter; [u] is the Mintegral SDK it starts. */
public class MintegralMediationAdapter {
    public static MBridgeSDK u = new MBridgeSDK();
}
