// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
package com.tp.adx.sdk.common;

import android.app.Activity;

/** The SDK's global state. */
public class GlobalInner {
    private static final GlobalInner INSTANCE = new GlobalInner();
    private Activity activity;

    public static GlobalInner getInstance() {
        return INSTANCE;
    }

    /** The activity the SDK shows its ads over; none here, as no ad shows. */
    public Activity getActivity() {
        return activity;
    }
}
