// Stand-in for the AdMob Mintegral mediation adapter (com.google.ads.mediation:mintegral), which no
// registry serves: only the members this app calls.
package com.google.ads.mediation.mintegral;

import android.content.Context;
import com.mbridge.msdk.out.MBridgeSDK;

/** Helpers of the Mintegral adapter. */
public final class MintegralUtils {
    private MintegralUtils() {}

    /** Hands the app's privacy choices to the SDK; the stand-in SDK keeps none, so nothing is set. */
    public static void configureMintegralPrivacy(Context context, MBridgeSDK sdk) {
    }
}
