// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads.internal.load;

/** Loads an ad and its assets. */
public class BaseAdLoader {
}
