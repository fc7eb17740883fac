// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.sdk;

/** A loaded ad. */
public interface AppLovinAd {
}
