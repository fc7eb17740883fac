// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which no registry serves: only the members
// this app calls. No ad ever fills: a load reports a failure to its listener.
package com.mbridge.msdk.out;

/** Told how the SDK's start ended. */
public interface SDKInitStatusListener {
    void onInitSuccess();
    void onInitFail(String error);
}
