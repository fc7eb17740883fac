// Stand-in for IAB Open Measurement (the copy the TradPlus SDK ships), which no registry serves: only the
// members this app calls. There is no measurement service here, so events go to the log.
package com.iab.omid.library.tradplus.adsession;

import android.util.Log;

/** Reports an ad session's events. */
public class AdEvents {
    public void impressionOccurred() {
        Log.d("AdEvents", "impression");
    }
}
