// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk;

import com.iab.omid.library.tradplus.adsession.AdEvents;

/** Loads and shows a native ad. */
public class InnerNativeMgr {
    /** The ad's viewability events; null while no measured ad is shown. */
    public AdEvents j;
}
