/*
 * Receives Pangle native-ad load results for a PangleNativeAdapter. On success it reads an
 * optional price from the ad's media extra info and records it as the adapter's bid price and on
 * the request info. It then stores the ad and reports load success; errors go straight to
 * notifyLoadFailed.
 */
package ads.mediation;

import app.model.AdRequestInfo;
import app.data.LogTag;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

public final class NativeAdLoadListener implements PAGNativeAdLoadListener {
    public final PangleNativeAdapter listener;
    public final AdRequestInfo adInfo;

    public NativeAdLoadListener(String str, PangleNativeAdapter adapter, AdRequestInfo adRequestInfo) {
        this.listener = adapter;
        this.adInfo = adRequestInfo;
    }

    @Override
    public void onAdLoaded(PAGNativeAd pAGNativeAd) {
        PangleNativeAdapter adapter = this.listener;
        if (pAGNativeAd != null && pAGNativeAd.getMediaExtraInfo() != null) {
            double d = 0.0d;
            Double price = 0.0d;
            try {
                // A missing price, a non-Double value or any exception here leaves the price at 0.
                price = (Double) pAGNativeAd.getMediaExtraInfo().get("price");
            } catch (Exception unused) {
            }
            if (price != null) {
                d = price;
            }
            // Prices below 1e-10, including zero and negatives, record no bid, but the ad is still
            // reported as loaded.
            if (!(d < 1.0E-10d)) {
                adapter.setBidPrice(d);
                AdRequestInfo adRequestInfo = this.adInfo;
                if (adRequestInfo != null) {
                    adRequestInfo.bidInfo = new BidInfo(d, new LogTag(pAGNativeAd, 27));
                }
            }
        }
        // The field is set even to null, and a null ad is then reported as a failure with code -1.
        adapter.ad = pAGNativeAd;
        if (pAGNativeAd == null) {
            adapter.notifyLoadFailed(-1, "feedAdListener loaded success .but ad no fill ");
            return;
        }
        // State 6 is set before the load is announced.
        adapter.setState(6);
        adapter.notifyLoaded();
    }

    @Override
    public void onError(int i, String str) {
        this.listener.notifyLoadFailed(i, str);
    }
}
