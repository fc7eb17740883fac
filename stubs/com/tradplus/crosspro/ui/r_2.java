// Stand-in for the TradPlus SDK (com.tradplus), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tradplus.crosspro.ui;

/** A step the cross-promotion ad screen posts: it ends the screen's loading state. */
public class r_2 {
    public final Host a;

    public r_2(Host host) {
        this.a = host;
    }

    /** The ad screen, which shows a loading state while its files load. */
    public interface Host {
        void hideLoading();
    }
}
