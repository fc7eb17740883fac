// Stand-in for AppsFlyer's licence-check library (com.appsflyer.lvl), which no registry here serves:
// the AppsFlyer SDK (af-android-sdk) builds its uninstall and attribution requests with a Google Play
// licence check through it. There is no licence server here, so every check is refused: the
// listener hears a failure. Only the members the SDK calls.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    /** What the SDK hears of a check: the signed licence data, or why there is none. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence server"));
    }
}
