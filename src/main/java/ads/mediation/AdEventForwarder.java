/*
 * Relays AdMob AdListener callbacks to one of two listener types, chosen by kind. Kind 0 casts the
 * stored callback to NativeAdController and any other kind casts it to BannerHolder, while
 * onAdLoaded does its extra work only for kind 1. Click, close, impression and open events mostly
 * pass straight through to the listener. The clicked flag is shared across these callbacks so that
 * onAdOpened does not report a second click after onAdClicked already did. Load failures record
 * the listener's bid price with AdRevenueTracker, and a banner load settles the final price before
 * handing the ad to its impression tracker.
 */
package ads.mediation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import ads.callback.AdCallback;
import app.data.AdLoadState;
import app.media.MediaTypeParser;

/**
 * Forwards AdMob listener events. Kind 0 targets a native ad controller, any other kind a banner holder.
 */
public final class AdEventForwarder extends AdListener {

    /**
     * Set on click and cleared on close, impression and open; onAdOpened reads it to avoid
     * counting the same interaction twice.
     */
    public boolean clicked;
    /**
     * The stored listener must be a NativeAdController when this is 0 and a BannerHolder
     * otherwise, or the casts below throw ClassCastException.
     */
    public final int kind;
    public final String placementId;
    public final AdCallback listener;

    public AdEventForwarder(int kind, AdCallback adCallback, String str) {
        this.kind = kind;
        this.placementId = str;
        this.listener = adCallback;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        switch (this.kind) {
            case 0:
                super.onAdClicked();
                // Set before notifying, so a following onAdOpened skips its own click report.
                this.clicked = true;
                ((NativeAdController) this.listener).notifyClicked();
                break;
            default:
                super.onAdClicked();
                this.clicked = true;
                ((BannerHolder) this.listener).notifyClicked();
                break;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
        switch (this.kind) {
            case 0:
                super.onAdClosed();
                this.clicked = false;
                ((NativeAdController) this.listener).notifyClosed(0);
                break;
            default:
                super.onAdClosed();
                this.clicked = false;
                ((BannerHolder) this.listener).notifyClosed(0);
                break;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError adError) {
        String str = this.placementId;
        AdCallback adCallback = this.listener;
        switch (this.kind) {
            case 0:
                super.onAdFailedToLoad(adError);
                NativeAdController nativeAdController = (NativeAdController) adCallback;
                double nativeBidPrice = nativeAdController.bidPrice;
                // A bid price above 1e-9 counts as present; a zero or unset price skips revenue
                // recording, but the failure is still reported.
                if (nativeBidPrice > 1.0E-9d) {
                    AdRevenueTracker.putRevenue(nativeBidPrice, str);
                }
                nativeAdController.notifyLoadFailed(adError.getCode(), adError.getMessage());
                break;
            default:
                super.onAdFailedToLoad(adError);
                BannerHolder bannerHolder = (BannerHolder) adCallback;
                double bannerBidPrice = bannerHolder.bidPrice;
                if (bannerBidPrice > 1.0E-9d) {
                    AdRevenueTracker.putRevenue(bannerBidPrice, str);
                }
                bannerHolder.notifyLoadFailed(adError.getCode(), adError.getMessage());
                break;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        switch (this.kind) {
            case 0:
                super.onAdImpression();
                this.clicked = false;
                NativeAdController nativeAdController = (NativeAdController) this.listener;
                nativeAdController.impressionTracker.onImpression();
                nativeAdController.notifyImpression();
                break;
            default:
                super.onAdImpression();
                this.clicked = false;
                BannerHolder bannerHolder = (BannerHolder) this.listener;
                // A banner that is not yet attached only remembers the impression in
                // pendingImpression; neither the tracker nor the listener is told here.
                if (!bannerHolder.attached) {
                    bannerHolder.pendingImpression = true;
                    break;
                } else {
                    bannerHolder.impressionTracker.onImpression();
                    bannerHolder.notifyImpression();
                    break;
                }
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        switch (this.kind) {
            // Only kind 1 resolves the ad source id and price; every other kind just forwards to
            // the base listener.
            case 1:
                super.onAdLoaded();
                BannerHolder bannerHolder = (BannerHolder) this.listener;
                AdView adView = bannerHolder.adView;
                ResponseInfo loadedResponseInfo;
                AdapterResponseInfo loadedAdapterResponseInfo;
                String responseId;
                // Any link in this chain may be null; a null anywhere leaves the ad source id
                // empty rather than failing.
                if (adView == null || (loadedResponseInfo = adView.getResponseInfo()) == null
                        || (loadedAdapterResponseInfo = loadedResponseInfo.getLoadedAdapterResponseInfo()) == null
                        || (responseId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
                    responseId = "";
                }
                bannerHolder.adSourceId = responseId;
                String str = this.placementId;
                AdView adView2 = bannerHolder.adView;
                ResponseInfo responseInfo = adView2 != null ? adView2.getResponseInfo() : null;
                AdLoadState loadState = bannerHolder.loadState;
                loadState.update(str, responseId, responseInfo);
                Double ecpm = (Double) loadState.ecpm;
                // The eCPM kept by the load state wins; without it, the price is looked up for the
                // placement.
                double priceForPlacement = ecpm != null ? ecpm.doubleValue() : AdPriceResolver.resolvePrice(str);
                double savedPrice = bannerHolder.bidPrice;
                // With a saved bid of 2.5 and a placement price of 1.8, the bid is counted,
                // priceLevel is derived from it and 2.5 is kept; with a bid of 1.0 against 1.8,
                // the price becomes 1.8. With no bid, the placement price is used if it is above
                // 1e-9, else 0.
                if (savedPrice > 1.0E-9d) {
                    AdRevenueTracker.putCount(savedPrice, str);
                    bannerHolder.priceLevel = MediaTypeParser.parse(bannerHolder.bidPrice);
                    savedPrice = bannerHolder.bidPrice;
                    if (savedPrice > priceForPlacement) {
                        bannerHolder.setPrice(savedPrice);
                    } else {
                        bannerHolder.setPrice(priceForPlacement);
                        savedPrice = priceForPlacement;
                    }
                } else if (priceForPlacement > 1.0E-9d) {
                    bannerHolder.setPrice(priceForPlacement);
                    savedPrice = priceForPlacement;
                } else {
                    savedPrice = 0.0d;
                }
                // The price passed here is whichever value the branches above chose, or 0.
                bannerHolder.impressionTracker.onLoaded(str, bannerHolder.unitName, bannerHolder.adView, bannerHolder.adSourceId, bannerHolder.sceneName, savedPrice, bannerHolder);
                break;
            default:
                super.onAdLoaded();
                break;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        switch (this.kind) {
            case 0:
                super.onAdOpened();
                // If onAdClicked already fired, the open is not counted as another click; either
                // way the flag is reset for the next interaction.
                if (!this.clicked) {
                    ((NativeAdController) this.listener).notifyClicked();
                }
                this.clicked = false;
                break;
            default:
                super.onAdOpened();
                if (!this.clicked) {
                    ((BannerHolder) this.listener).notifyClicked();
                }
                this.clicked = false;
                break;
        }
    }
}
