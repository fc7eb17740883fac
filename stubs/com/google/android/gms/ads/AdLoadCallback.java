// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its public API
// (play-services-ads-api) is not served at any version that has these classes. Only the members this
// app calls; no ad ever fills, so loads report "no fill" and the app runs its no-ad paths.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The outcome of a full-screen ad's load. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}

    /** What every full-screen load gets here (stand-in only): "no fill", on the main thread. */
    public static void failLoad(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
