// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk.ui;

import android.content.Context;
import android.webkit.WebView;

/** The web view a rich (MRAID) ad is shown in. */
public class k extends WebView {
    /** Whether the ad is on screen. */
    public boolean n;

    public k(Context context) {
        super(context);
    }

    /** Runs a line of script in the ad's page. */
    public void b(String script) {
        evaluateJavascript(script, null);
    }
}
