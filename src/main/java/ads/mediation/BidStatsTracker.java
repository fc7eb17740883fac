/*
 * Records bid prices from AnyThink and TradPlus ads, and when an ad is shown, logs how far its
 * price is from the last positive bid. reportAtBid and reportTpPrice set adType, adNetId and
 * lastPrice, which the two comparison methods then read. Because of this, a comparison logs
 * nothing until some positive price has been recorded. Events go to AdAnalyticsLogger unless
 * EVENT_A is suppressed in the logger config.
 */
package ads.mediation;

import com.anythink.core.api.ATAdInfo;
import com.tradplus.ads.base.bean.TPAdInfo;

import kotlin.Pair;

import adutil.ActivityTimer;
import app.dispatch.AdAnalyticsLogger;

public final class BidStatsTracker {
    public int adType;
    public int adNetId;
    /**
     * Null until a positive price is recorded; nothing in this class clears it.
     */
    public Double lastPrice;

    // compares the TradPlus price with the last recorded bid price
    public void reportTpBid(double price, TPAdInfo adInfo) {
        String adSourceId = adInfo != null ? adInfo.adNetworkId : null;
        // A null network id is mapped as the empty string.
        int adNetId2 = AdRequestUtils.mapNetworkCode(adSourceId == null ? "" : adSourceId);
        Double last = lastPrice;
        if (last != null) {
            // Both prices are scaled by 1000 and then bucketed. Mark 1 means an exact match; a
            // difference under 10, 100, 1000, 10000 or 20000 gives marks 2 to 6, and anything
            // larger gives 0. For example, last 1.5 and current 1.52 give 1500 and 1520, a
            // difference of 20, so the mark is 3.
            double lastScaled = last * 1000;
            double currentScaled = price * 1000;
            double diff = Math.abs(lastScaled - currentScaled);
            int mark = lastScaled == currentScaled ? 1 : diff < 10.0 ? 2 : diff < 100.0 ? 3 : diff < 1000.0 ? 4 : diff < 10000.0 ? 5 : diff < 20000.0 ? 6 : 0;
            int type = adType;
            int netId = adNetId;
            if (!((AdEventFlags) AdEventLogger.configHolder.getValue()).isSuppressed(AdEventType.EVENT_A)) {
                // Logged keys are a for the recorded ad type, b for the current network, c for the
                // network recorded with the bid, and d for the mark.
                AdAnalyticsLogger.logEvent("a21", kotlin.collections.MapsKt.mapOf(new Pair[]{
                    new Pair<>("a", String.valueOf(type)),
                    new Pair<>("b", String.valueOf(adNetId2)),
                    new Pair<>("c", String.valueOf(netId)),
                    new Pair<>("d", String.valueOf(mark))
                }));
            }
        }
    }

    // bidC = 1 or 2
    public void reportAtBid(int bidC, ATAdInfo entity, double price) {
        adType = bidC;
        adNetId = ActivityTimer.mapFirmId(entity.getNetworkFirmId());
        // Only a positive price replaces lastPrice; the last logged argument is 1 for a positive
        // price and 2 otherwise.
        if (price > 0) {
            lastPrice = price;
            AdEventLogger.logIntTripleA10(bidC, adNetId, 1);
            return;
        }
        AdEventLogger.logIntTripleA10(bidC, adNetId, 2);
    }

    public void reportTpPrice(int bidC, TPAdInfo adInfo, double price) {
        adType = bidC;
        String adSourceId = adInfo != null ? adInfo.adNetworkId : null;
        adNetId = AdRequestUtils.mapNetworkCode(adSourceId == null ? "" : adSourceId);
        // Same rule as the AnyThink version, but logged through logIntTripleA20.
        if (price > 0) {
            lastPrice = price;
            AdEventLogger.logIntTripleA20(bidC, adNetId, 1);
            return;
        }
        AdEventLogger.logIntTripleA20(bidC, adNetId, 2);
    }

    // compares the shown AnyThink price with the last recorded bid price
    public void reportAtPrice(ATAdInfo entity, double price) {
        int adNetId2 = ActivityTimer.mapFirmId(entity.getNetworkFirmId());
        Double last = lastPrice;
        if (last != null) {
            double lastScaled = last * 1000;
            double currentScaled = price * 1000;
            double diff = Math.abs(lastScaled - currentScaled);
            // Uses the same bucketing as reportTpBid and logs the result as event a11.
            int mark = lastScaled == currentScaled ? 1 : diff < 10.0 ? 2 : diff < 100.0 ? 3 : diff < 1000.0 ? 4 : diff < 10000.0 ? 5 : diff < 20000.0 ? 6 : 0;
            int type = adType;
            int netId = adNetId;
            if (!((AdEventFlags) AdEventLogger.configHolder.getValue()).isSuppressed(AdEventType.EVENT_A)) {
                AdAnalyticsLogger.logEvent("a11", kotlin.collections.MapsKt.mapOf(new Pair[]{
                    new Pair<>("a", String.valueOf(type)),
                    new Pair<>("b", String.valueOf(adNetId2)),
                    new Pair<>("c", String.valueOf(netId)),
                    new Pair<>("d", String.valueOf(mark))
                }));
            }
        }
    }
}
