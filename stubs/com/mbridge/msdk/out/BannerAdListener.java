// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which no registry serves: only the members
// this app calls. No ad ever fills: a load reports a failure to its listener.
package com.mbridge.msdk.out;

/** A banner's events. */
public interface BannerAdListener {
    void onLoadFailed(MBridgeIds ids, String reason);
    void onLoadSuccessed(MBridgeIds ids);
    void onLogImpression(MBridgeIds ids);
    void onClick(MBridgeIds ids);
    void onLeaveApp(MBridgeIds ids);
    void showFullScreen(MBridgeIds ids);
    void closeFullScreen(MBridgeIds ids);
    void onCloseBanner(MBridgeIds ids);
}
