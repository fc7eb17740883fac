// Stand-in for the Vungle adapter of Google Mobile Ads (com.google.ads.mediation:vungle), which no
// registry serves: only the members this app names. No ad ever fills.
package com.google.ads.mediation.vungle;

import com.google.android.gms.ads.AdError;

/** Starts the Vungle SDK for the adapter and tells a listener how that went. */
public final class VungleInitializer {
    private VungleInitializer() {
    }

    /** Told when the SDK start ended. */
    public interface VungleInitializationListener {
        void onInitializeSuccess();

        void onInitializeError(AdError error);
    }
}
