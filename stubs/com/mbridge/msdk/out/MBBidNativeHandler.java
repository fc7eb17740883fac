// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which no registry serves: only the members
// this app calls. No ad ever fills.
package com.mbridge.msdk.out;

import android.view.View;

/** Loads bidding native ads of one unit and tracks the views they are shown in. */
public class MBBidNativeHandler {
    /** Would track clicks and impressions of [campaign] on [view]; no campaign ever loads here. */
    public void registerView(View view, Campaign campaign) {
    }
}
