/*
 * Receives Pangle interstitial load results for one adapter. On success it reads an optional price
 * from the ad's media extra info and, when the price is positive, stores it on the adapter and as
 * bid info on the request. It then hands the ad to the adapter, sets status 6 and notifies. On
 * error it forwards the code and message to onLoadFailed.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;

import app.model.AdRequestInfo;

import app.bridge.MultiAdapter;

public final class InterstitialLoadListener implements PAGInterstitialAdLoadListener {
    public final PangleInterstitialAdapter owner;
    public final AdRequestInfo callback;

    public InterstitialLoadListener(String slotId, PangleInterstitialAdapter adapter, AdRequestInfo callback) {
        this.owner = adapter;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        PAGInterstitialAd ad = (PAGInterstitialAd) obj;
        PangleInterstitialAdapter adapter = this.owner;
        adapter.getClass();
        double p = 0.0;
        if (ad != null && ad.getMediaExtraInfo() != null) {
            Double d = 0.0;
            try {
                // A missing key gives null, which is treated as 0.0. A value that is not a Double
                // throws here, the exception is swallowed, and d stays 0.0.
                d = (Double) ad.getMediaExtraInfo().get("price");
            } catch (Exception e) {};
            double t = d != null ? d : 0.0;
            // Prices below 1e-10 are ignored. For example, 0.5 is stored, while 0.0 or a negative
            // value leaves the price and bid info unset. The ad is still accepted in either case.
            if (!(t < 1.0E-10d)) {
                p = t;
                adapter.setPrice(p);
                AdRequestInfo cb = this.callback;
                if (cb != null) {
                    MultiAdapter adapterII = new MultiAdapter(ad, 25);
                    cb.bidInfo = new BidInfo(p, adapterII);
                }
            }
        }
        adapter.ad = ad;
        adapter.setStatus(6);
        adapter.notifyLoaded();
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        PangleInterstitialAdapter adapter = this.owner;
        adapter.onLoadFailed(errorCode, errorMessage);
    }
}
