// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls.
package com.vungle.ads.internal.platform;

/** What the SDK asks the device. */
public interface Platform {
    String getUserAgent();
    boolean isBatterySaverEnabled();
}
