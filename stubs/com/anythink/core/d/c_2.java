// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls, under the SDK's own short names.
package com.anythink.core.d;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

/** The SDK's strategy store: one strategy an app id. */
public final class c_2 {
    private static c_2 instance;
    private final Map<String, a_2> strategies = new HashMap<>();

    private c_2() {}

    public static synchronized c_2 a(Context context) {
        if (instance == null) instance = new c_2();
        return instance;
    }

    public synchronized a_2 b(String appId) {
        a_2 strategy = strategies.get(appId);
        if (strategy == null) {
            strategy = new a_2();
            strategies.put(appId, strategy);
        }
        return strategy;
    }
}
