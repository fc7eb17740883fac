/*
 * Adapts Facebook audience network listener events to a BaseAdAdapter, passing clicks, loads,
 * errors with their code and message, and logged impressions straight to the matching notify
 * method.
 */
package ads.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookAdListener implements AdListener {
    public final BaseAdAdapter owner;

    public FacebookAdListener(BaseAdAdapter adLoadCallback) {
        this.owner = adLoadCallback;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
        this.owner.notifyClicked();
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        this.owner.notifyLoaded();
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        int errorCode = adError.getErrorCode();
        String errorMessage = adError.getErrorMessage();
        this.owner.notifyLoadFailed(errorCode, errorMessage);
    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {
        // The impression is reported when the SDK logs it, not when the ad loads.
        this.owner.notifyImpression();
    }
}
