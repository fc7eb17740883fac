// Stand-in for the AppLovin MAX ad SDK (com.applovin), whose internal classes the shipped build
// merged into app classes: only the members this app calls. No ad ever fills, and the SDK's own
// internal callbacks, which only the SDK reaches, do nothing.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.v4_2;

/** The SDK's ad conversion; no ad is ever converted. */
public class b_2 {
    public static Object z(d_2 source, v4_2 value) {
        return null;
    }
}
