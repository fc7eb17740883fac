// Stand-in for the AdMob Pangle mediation adapter (com.google.ads.mediation:pangle), which no registry
// serves: only the members this app calls.
package com.google.ads.mediation.pangle;

import com.google.android.gms.ads.AdError;

/** The Pangle adapter's error domains. */
public final class PangleConstants {
    public static final String PANGLE_SDK_ERROR_DOMAIN = "com.pangle.ads";

    private PangleConstants() {}

    /** An error the Pangle SDK reported. */
    public static AdError createSdkError(int code, String message) {
        return new AdError(code, message, PANGLE_SDK_ERROR_DOMAIN);
    }
}
