// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads;

public interface BannerAdListener extends BaseAdListener {
}
