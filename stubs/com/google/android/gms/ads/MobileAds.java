// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its public API
// (play-services-ads-api) is not served at any version that has these classes. Only the members this
// app calls; no ad ever fills, so loads report "no fill" and the app runs its no-ad paths.
package com.google.android.gms.ads;

import android.content.Context;

/** Starts the SDK. */
public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    private static boolean initialized;

    private MobileAds() {}

    public static void initialize(Context context) {
        initialized = context != null;
    }

    public static boolean isInitialized() { return initialized; }
}
