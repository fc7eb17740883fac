// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tp.adx.sdk.event;

import android.util.Log;

/** Reports an ad's events; here they go to the log. */
public class InnerSendEventMessage {
    public void sendClickAdStart() {
        Log.d("InnerSendEventMessage", "click start");
    }

    public void sendClickAdEnd(int result) {
        Log.d("InnerSendEventMessage", "click end " + result);
    }

    public void sendCloseAd(float x, float y) {
        Log.d("InnerSendEventMessage", "close");
    }

    public void sendUnClickable(float x, float y, String type, String value) {
        Log.d("InnerSendEventMessage", "unclickable " + type + " " + value);
    }
}
