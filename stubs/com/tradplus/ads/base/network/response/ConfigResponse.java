// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.base.network.response;

/** An ad unit's configuration as the SDK's server sends it. */
public class ConfigResponse {
    /** One network in the waterfall. */
    public static class WaterfallBean {
        private String id;
        private String name;
        private double ecpm;

        public WaterfallBean() {}

        public WaterfallBean(String id, String name, double ecpm) {
            this.id = id;
            this.name = name;
            this.ecpm = ecpm;
        }

        public String getId() { return id; }
        public String getName() { return name; }
        public double getEcpm() { return ecpm; }
    }
}
