// Stand-in for the OpenMediation SDK (com.openmediation.sdk), which no registry serves: only the members this app calls.
package com.openmediation.sdk.api.tradplusCustom;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** Base of the app's custom TradPlus banner adapter, which the ad SDK creates by class name. */
public class BannerAdapter extends TPBaseAdapter {
    public BannerAdapter() {}
}
