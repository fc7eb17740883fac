// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.impl;

/** A logger of the SDK. */
public class i_2 {
    /** A log target. */
    public static class b_2 {
    }

    /** Logs a message under a tag. */
    public static void a(i_2 self, b_2 target, String message, String tag) {
        android.util.Log.d(tag == null ? "AppLovinSdk" : tag, String.valueOf(message));
    }
}
