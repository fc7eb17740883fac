// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.impl.sdk;

import java.io.File;

/** The SDK's file cache. */
public class c_2 {
    /** Told when a cached file is ready. */
    public interface c_3 {
        void a(File file);
    }

    /** Told when a cache entry is done with. */
    public interface b_2 {
        void a(a_2 item);
    }

    /** Options of a cache request. */
    public static class a_2 {
    }

    /** Hands the cached file to the callback. */
    public static void b(c_2 self, File file, c_3 callback, a_2 options) {
        if (callback != null) callback.a(file);
    }
}
