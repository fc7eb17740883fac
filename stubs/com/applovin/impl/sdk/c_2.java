// Stand-in for the AppLovin MAX ad SDK (com.applovin), whose internal classes the shipped build
// merged into app classes: only the members this app calls. No ad ever fills, and the SDK's own
// internal callbacks, which only the SDK reaches, do nothing.
package com.applovin.impl.sdk;

import java.io.File;

/** The SDK's file cache. */
public class c_2 {
    public static class a_2 {
    }

    public static class c_3 {
    }

    /** Hears cached items. */
    public interface b_2 {
        void a(a_2 item);
    }

    public static void b(c_2 cache, File file, c_3 request, a_2 item) {
    }
}
