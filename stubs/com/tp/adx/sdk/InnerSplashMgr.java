// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk;

import android.content.Context;
import android.view.View;

import com.tp.adx.open.TPInnerAdListener;
import com.tp.adx.sdk.event.InnerSendEventMessage;
import com.tp.adx.sdk.ui.n_2;
import com.tp.vast.VastVideoConfig;

/** Loads and shows a splash ad. */
public class InnerSplashMgr {
    /** The context the ad was loaded in. */
    public Context o;
    /** Sends the ad's events; null until an ad loads. */
    public InnerSendEventMessage n;
    /** The app's listener. */
    public TPInnerAdListener e;
    /** The splash view shown; null until shown. */
    public n_2 l;

    /** The loaded ad's video settings; null as no ad loads here. */
    public VastVideoConfig d() {
        return null;
    }

    /** Handles a click on the ad's view. */
    public void a(View view) {
    }

    /** Told about the splash view's countdown and clicks. */
    public static class ViewListener {
        public final InnerSplashMgr this$0;

        public ViewListener(InnerSplashMgr outer) {
            this.this$0 = outer;
        }
    }
}
