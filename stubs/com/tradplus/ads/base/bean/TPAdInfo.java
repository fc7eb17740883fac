// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.base.bean;

import com.tradplus.ads.base.network.response.ConfigResponse;

/** What the SDK tells about one ad or one waterfall layer. */
public class TPAdInfo {
    public String tpAdUnitId;
    public String adSourceName;
    public String adSourceId;
    public String adNetworkId;
    public String ecpm;
    public String ecpmExact;
    public String ecpmPrecision;
    public String currency = "USD";
    public String errorMessage;
    public long bidLossCode;
    public boolean isBiddingSuccess;

    public TPAdInfo() {}

    public TPAdInfo(String adUnitId, ConfigResponse.WaterfallBean waterfall, long bidLossCode, String errorMessage, boolean isSuccess) {
        this.tpAdUnitId = adUnitId;
        if (waterfall != null) {
            this.adSourceId = waterfall.getId();
            this.adNetworkId = waterfall.getId();
            this.adSourceName = waterfall.getName();
        }
        this.bidLossCode = bidLossCode;
        this.errorMessage = errorMessage;
        this.isBiddingSuccess = isSuccess;
    }
}
