// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls. No ad ever fills: a load reports a failure to its listener.
package com.anythink.core.common.h;

/** The SDK's unit group record (the app reads its price, field M, by reflection). */
public class bt {
    private double M;
}
