// Stand-in for the Vungle (Liftoff) ad SDK (com.vungle.ads): the served artifact names were not
// found here. Only the members this app calls.
package com.vungle.ads.internal.platform;

import android.content.Context;
import android.os.PowerManager;

import com.google.android.gms.appset.AppSetIdInfo;

/** The device answers through Android's services. */
public class AndroidPlatform implements Platform {
    private final Context context;
    private String appSetId;

    public AndroidPlatform(Context context) { this.context = context; }

    @Override
    public String getUserAgent() { return System.getProperty("http.agent", ""); }

    @Override
    public boolean isBatterySaverEnabled() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isPowerSaveMode();
    }

    /** Keeps the app set id once Play services hands it over. */
    public static void b(AndroidPlatform platform, AppSetIdInfo info) {
        if (info != null) platform.appSetId = info.getId();
    }
}
