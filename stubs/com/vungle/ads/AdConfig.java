// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls; no ad ever fills.
package com.vungle.ads;

/** Options of one ad: the watermark shown over it. */
public class AdConfig {
    private String watermark;

    public void setWatermark(String watermark) { this.watermark = watermark; }

    public String getWatermark() { return watermark; }
}
