// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.impl.sdk;

import java.util.Map;

/** Tracks app events: the stand-in sends none. */
public class EventServiceImpl {
    public static void b(EventServiceImpl self, String name, Map<String, Object> event, Map<String, Object> payload) {
    }
}
