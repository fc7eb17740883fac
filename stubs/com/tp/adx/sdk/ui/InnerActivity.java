// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tp.adx.sdk.event.InnerSendEventMessage;

/** The full-screen ad screen. */
public class InnerActivity extends Activity {
    /** Whether the ad has an end card. */
    public boolean a0;
    /** The end card image's URL. */
    public String c0;
    /** The end card; GONE until shown. */
    public EndCard m0;
    /** Sends the ad's events. */
    public InnerSendEventMessage w = new InnerSendEventMessage();
    /** Where the last touch was, for the event reports. */
    public float u0;
    public float v0;

    /** Opens what the ad links to; no ad is shown here, so there is nothing to open. */
    public void b(String url) {
    }

    /** The end card: its image and the listener told when the image loads. */
    public static class EndCard extends FrameLayout {
        public Object u;
        public ImageView n;

        public EndCard(Context context) {
            super(context);
            n = new ImageView(context);
            addView(n);
        }
    }
}
