// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its public API
// (play-services-ads-api) is not served at any version that has these classes. Only the members this
// app calls; no ad ever fills, so loads report "no fill" and the app runs its no-ad paths.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

/** A loaded full-screen ad. */
public abstract class AppOpenAd {
    /** Loads an app-open ad for the unit; nothing fills here. */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        AdLoadCallback.failLoad(callback);
    }

    /** The outcome of an app-open ad's load. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {}

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
    public abstract ResponseInfo getResponseInfo();
    public abstract String getAdUnitId();
    public abstract void show(Activity activity);
}
