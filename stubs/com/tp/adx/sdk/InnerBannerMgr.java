// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk;

import android.view.View;

/** Loads and shows a banner ad. */
public class InnerBannerMgr {
    /** The container the banner is shown in; null until shown. */
    public View h;
    /** The banner's ad view (an MRAID web view for rich ads); null until an ad loads. */
    public View i;
}
