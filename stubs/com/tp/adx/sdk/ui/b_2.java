// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk.ui;

/** A step the ad screen posts to its views. */
public class b_2 {
    public final InnerActivity a;

    public b_2(InnerActivity activity) {
        this.a = activity;
    }
}
