// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads;

/** Told how an ad's load ended. */
public interface BaseAdListener {
    void onAdLoaded(Object ad);

    void onAdFailedToLoad(Object ad, String message);
}
