// Stand-in for the OpenMediation SDK (com.openmediation.sdk), which no registry serves: only the members this app calls.
package com.openmediation.sdk.api.toponCustom;

/** Base of the app's custom TopOn banner adapter, which the ad SDK creates by class name. */
public class BannerAdapter {
    public BannerAdapter() {}
}
