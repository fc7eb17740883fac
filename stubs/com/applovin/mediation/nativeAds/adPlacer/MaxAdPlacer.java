// Stand-in for the AppLovin MAX ad SDK (com.applovin), whose internal classes the shipped build
// merged into app classes: only the members this app calls. No ad ever fills, and the SDK's own
// internal callbacks, which only the SDK reaches, do nothing.
package com.applovin.mediation.nativeAds.adPlacer;

/** Places native ads in a list. */
public class MaxAdPlacer {
    /** The SDK's callback of a placed ad. */
    public static void a(MaxAdPlacer placer, Object value) {
    }
}
