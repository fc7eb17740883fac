// Stand-in for the OpenMediation SDK (com.openmediation.sdk), which no registry serves: only the members this app calls.
package com.openmediation.sdk.api.tradplusCustom;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** Base of the app's custom TradPlus interstitial adapter, which the ad SDK creates by class name. */
public class InterstitialAdapter extends TPBaseAdapter {
    public InterstitialAdapter() {}
}
