// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): its public API
// (play-services-ads-api) is not served at any version that has these classes. Only the members this
// app calls; no ad ever fills, so loads report "no fill" and the app runs its no-ad paths.
package com.google.android.gms.ads.appopen;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** Keeps ads loaded ahead for each ad unit; nothing fills here, so the queues stay empty. */
public final class AppOpenAdPreloader {
    private static final Map<String, ArrayDeque<AppOpenAd>> queues = new HashMap<>();

    private AppOpenAdPreloader() {}

    public static boolean isAdAvailable(String adUnitId) { return getNumAdsAvailable(adUnitId) > 0; }

    public static int getNumAdsAvailable(String adUnitId) {
        ArrayDeque<AppOpenAd> queue = queues.get(adUnitId);
        return queue == null ? 0 : queue.size();
    }

    /** The oldest preloaded ad of the unit, taken out, or null. */
    public static AppOpenAd pollAd(String adUnitId) {
        ArrayDeque<AppOpenAd> queue = queues.get(adUnitId);
        return queue == null ? null : queue.poll();
    }
}
