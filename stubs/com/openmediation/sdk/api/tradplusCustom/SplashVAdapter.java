// Stand-in for the OpenMediation SDK (com.openmediation.sdk), which no registry serves: only the members this app calls.
package com.openmediation.sdk.api.tradplusCustom;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** Base of the app's custom TradPlus splash adapter for the second account, created by class name. */
public class SplashVAdapter extends TPBaseAdapter {
    public SplashVAdapter() {}
}
