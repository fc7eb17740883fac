// Stand-in for the AdMob Mintegral mediation adapter (com.google.ads.mediation:mintegral), which no
// registry serves: only the members this app calls.
package com.google.ads.mediation.mintegral;

import com.google.android.gms.ads.AdError;

/** The Mintegral adapter's error domains. */
public final class MintegralConstants {
    public static final String MINTEGRAL_SDK_ERROR_DOMAIN = "com.mbridge.msdk";

    private MintegralConstants() {}

    /** An error the Mintegral SDK reported. */
    public static AdError createSdkError(int code, String message) {
        return new AdError(code, message, MINTEGRAL_SDK_ERROR_DOMAIN);
    }
}
