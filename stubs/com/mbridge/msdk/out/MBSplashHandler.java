// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which no registry serves: only the members
// this app calls. No ad ever fills: a load reports a failure to its listener.
package com.mbridge.msdk.out;

/** Loads and shows splash ads of one unit; nothing is ever preloaded here. */
public class MBSplashHandler {
    private final String placementId;
    private final String unitId;
    private int preloads;

    public MBSplashHandler(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void preLoad() { preloads++; }
    public void preLoadByToken(String token) { preloads++; }
    public boolean isReady() { return false; }
}
