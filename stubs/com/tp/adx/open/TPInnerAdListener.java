// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.open;

/** The app's listener of one ad. */
public interface TPInnerAdListener {
    void onAdClicked();

    void onAdClosed();
}
