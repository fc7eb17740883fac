package ads.mediation;

import android.util.Log;

/**
 * A plain stand-in for the ad mediation's debug screen that a click (BrowserClickListener, nonzero
 * kinds) opens: no ad SDK runs in this build, so the screen is only asked for and logged.
 */
public final class MediationController {
    /** Set once the screen has been asked for. */
    public static boolean enabled;

    public static void show(int type) {
        Log.d("MediationController", "debug screen " + type + (enabled ? "" : " (off)"));
    }
}
