// Stand-in for the AppLovin MAX ad SDK (com.applovin), whose internal classes the shipped build
// merged into app classes: only the members this app calls. No ad ever fills, and the SDK's own
// internal callbacks, which only the SDK reaches, do nothing.
package com.applovin.impl;

import org.json.JSONObject;

/** The SDK's bid reporter. */
public class z1_2 {
    public static void a(z1_2 reporter, String content, y1_2 bid, JSONObject endpoint) {
    }
}
