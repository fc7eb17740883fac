// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls. No ad ever fills: a load reports a failure to its listener.
package com.anythink.network.admob;

import com.anythink.core.common.h.bt;

/** The SDK's AdMob banner adapter: an ad it filled carries the unit group that served it. */
public class AdmobATBannerAdapter {
    private bt unitGroupInfo;

    public bt getUnitGroupInfo() { return unitGroupInfo; }
}
