/*
 * Receives the Pangle banner load result for one holder. A failure forwards the code and message.
 * A success reads the bid price from the ad's media extras and records a real price on the holder
 * and as bid info on the request. It then stores the ad, sets source 6 and reports the load.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;

import app.model.AdRequestInfo;
import app.web2.MultiCallbackAdapter;

public final class PangleBannerLoadListener implements PAGBannerAdLoadListener {
    /**
     * The string argument is not kept.
     */
    public PangleBannerLoadListener(String str, PangleBannerHolder pangleBannerHolder, AdRequestInfo configItemHolder) {
        this.adapter = pangleBannerHolder;
        this.bidResult = configItemHolder;
    }

    public final PangleBannerHolder adapter;
    public final AdRequestInfo bidResult;

    @Override
    public final void onError(int code, String str) {
        this.adapter.onLoadFailed(code, str);
    }

    @Override
    public final void onAdLoaded(Object obj) {
        PAGBannerAd pAGBannerAd = (PAGBannerAd) obj;
        PangleBannerHolder bannerAdapterPangleBidding = this.adapter;
        if (pAGBannerAd != null && pAGBannerAd.getMediaExtraInfo() != null) {
            double dDoubleValue = 0.0d;
            Double price = 0.0d;
            try {
                // A missing price leaves null and so 0; a value of another type throws
                // ClassCastException, which is caught.
                price = (Double) pAGBannerAd.getMediaExtraInfo().get("price");
            } catch (Exception unused) {
                // a price that is not a Double counts as 0
            }
            if (price != null) {
                dDoubleValue = price;
            }
            // Prices under 1e-10 count as no bid, so 0.0 is skipped. A price of 0.8 sets the
            // holder price and, when a request was given, attaches BidInfo(0.8) to it.
            if (!(dDoubleValue < 1.0E-10d)) {
                bannerAdapterPangleBidding.setPrice(dDoubleValue);
                AdRequestInfo configItemHolder = this.bidResult;
                if (configItemHolder != null) {
                    configItemHolder.bidInfo = new BidInfo(dDoubleValue, new MultiCallbackAdapter(pAGBannerAd));
                }
            }
        }
        // A null ad, or one without media extras, is still stored and reported as loaded.
        bannerAdapterPangleBidding.bannerAd = pAGBannerAd;
        bannerAdapterPangleBidding.setSource(6);
        bannerAdapterPangleBidding.onLoaded();
    }
}
