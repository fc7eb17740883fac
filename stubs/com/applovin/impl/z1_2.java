// Stand-in for the AppLovin SDK (com.applovin), which is not on this build's class path: only the
// members this app calls. No ad ever fills or shows.
package com.applovin.impl;

import org.json.JSONObject;

/** An ad response handler. */
public class z1_2 {
    /** Handles a response body: no ad ever fills, so it is dropped. */
    public static void a(z1_2 self, String content, y1_2 bid, JSONObject endpointHost) {
    }
}
