// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its public API
// (play-services-ads-api) is not served at any version that has these classes. Only the members this
// app calls; no ad ever fills, so loads report "no fill" and the app runs its no-ad paths.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** A loaded full-screen ad. */
public abstract class InterstitialAd {
    /** Loads an interstitial for the unit; nothing fills here. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        AdLoadCallback.failLoad(callback);
    }

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
    public abstract ResponseInfo getResponseInfo();
    public abstract String getAdUnitId();
    public abstract void show(Activity activity);
}
