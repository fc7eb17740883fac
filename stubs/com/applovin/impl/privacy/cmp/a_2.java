// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.impl.privacy.cmp;

import com.google.android.ump.FormError;

/** The consent form of the SDK. */
public class a_2 {
    /** Told when the consent form is done. */
    public interface a_3 {
        void a(FormError error);
    }

    /** Hands the form's result to the listener. */
    public static void g(com.applovin.impl.g0_2 flow, a_3 listener, a_2 self, FormError error) {
        if (listener != null) listener.a(error);
    }
}
