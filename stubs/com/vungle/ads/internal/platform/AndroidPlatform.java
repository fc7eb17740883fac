// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls.
package com.vungle.ads.internal.platform;

import android.content.Context;
import android.os.PowerManager;

/** The device answers through Android's services. */
public class AndroidPlatform implements Platform {
    private final Context context;

    public AndroidPlatform(Context context) { this.context = context; }

    @Override
    public String getUserAgent() { return System.getProperty("http.agent", ""); }

    @Override
    public boolean isBatterySaverEnabled() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isPowerSaveMode();
    }
}
