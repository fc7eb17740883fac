// Stand-in for the AppLovin MAX ad SDK (com.applovin), whose internal classes the shipped build
// merged into app classes: only the members this app calls. No ad ever fills, and the SDK's own
// internal callbacks, which only the SDK reaches, do nothing.
package com.applovin.impl.privacy.cmp;

import com.applovin.impl.g0_2;

/** The SDK's consent form. */
public class a_2 {
    /** Hears the form. */
    public interface a_3 {
    }

    public static void g(g0_2 flow, a_3 listener, a_2 form, Object error) {
    }
}
