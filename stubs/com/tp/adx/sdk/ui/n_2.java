// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tp.adx.sdk.InnerSplashMgr;

/** The splash ad view with its skip countdown. */
public class n_2 extends FrameLayout {
    /** Shows the seconds left. */
    public TextView g;
    /** Seconds left. */
    public int o;
    /** Set once the countdown has ended. */
    public boolean n;
    /** Runs one countdown step. */
    public Runnable p;
    /** Told about the countdown and clicks. */
    public InnerSplashMgr.ViewListener k;

    public n_2(Context context) {
        super(context);
        g = new TextView(context);
        addView(g);
    }
}
