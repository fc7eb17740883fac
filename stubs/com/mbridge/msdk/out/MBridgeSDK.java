// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which no registry serves: only the members
// this app calls. No ad ever fills: a load reports a failure to its listener.
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The SDK: its start and privacy settings. */
public class MBridgeSDK {
    public static final String APP_ID = "appId";
    public static final String APP_KEY = "appKey";

    private int consentStatus;
    private final Map<String, Integer> privateInfo = new HashMap<>();

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put(APP_ID, appId);
        map.put(APP_KEY, appKey);
        return map;
    }

    public void setConsentStatus(Context context, int status) { this.consentStatus = status; }

    public void setUserPrivateInfoType(Context context, String key, int value) { privateInfo.put(key, value); }

    /** The start succeeds with a context and an app id and key. */
    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        boolean ok = context != null && config != null && config.get(APP_ID) != null && config.get(APP_KEY) != null;
        if (listener == null) return;
        if (ok) listener.onInitSuccess(); else listener.onInitFail("app id, key or context missing");
    }
}
