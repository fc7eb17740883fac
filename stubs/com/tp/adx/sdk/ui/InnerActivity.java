// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.util.Log;

import com.tp.adx.sdk.event.InnerSendEventMessage;

/**
 * The full-screen ad activity: where the ad was last touched (u0, v0), its event reporter (w), and
 * whether (a0) an image (url c0) is to be shown in its image view.
 */
public class InnerActivity extends Activity {
    public boolean a0;
    public String c0;
    public InnerSendEventMessage w = new InnerSendEventMessage();
    public float u0;
    public float v0;

    /** Opens the ad's target; no ad shows here, so it is only logged. */
    public void b(String target) {
        Log.d("InnerActivity", "open " + target);
    }
}
