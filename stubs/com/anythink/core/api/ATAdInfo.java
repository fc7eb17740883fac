// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls. No ad ever fills: a load reports a failure to its listener.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

/** What the SDK tells about one ad. */
public class ATAdInfo {
    private final String placementId;
    private final int networkFirmId;
    private final double ecpm;
    private final Map<String, Object> extInfo = new HashMap<>();

    public ATAdInfo(String placementId, int networkFirmId, double ecpm) {
        this.placementId = placementId;
        this.networkFirmId = networkFirmId;
        this.ecpm = ecpm;
    }

    public String getPlacementId() { return placementId; }
    public int getNetworkFirmId() { return networkFirmId; }
    public double getEcpm() { return ecpm; }
    /** The extra values the ad's network passed on (its "custom" data among them). */
    public Map<String, Object> getExtInfoMap() { return extInfo; }
}
