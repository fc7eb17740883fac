// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.base;

import android.app.Activity;
import android.content.Context;

/** Holds the context the SDK shows ads in. */
public final class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Context context;

    public static GlobalTradPlus getInstance() { return INSTANCE; }

    public void refreshContext(Context context) { this.context = context; }

    public Context getContext() { return context; }

    public Activity getActivity() { return context instanceof Activity ? (Activity) context : null; }
}
