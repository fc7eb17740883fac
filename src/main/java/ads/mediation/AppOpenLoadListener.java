/*
 * Adapts Pangle's app-open load callbacks to one of two receivers, picked by the constructor used:
 * kind 0 forwards to a PangleAppOpenAdapter, and kind 1 forwards to an AppOpenLoader whose
 * appOpenAd holds the mediation callback. Each callback casts target back to the type that matches
 * kind, so the two fields must stay paired.
 */
package ads.mediation;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.google.ads.mediation.pangle.PangleConstants;
import com.google.ads.mediation.pangle.renderer.PangleAppOpenAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;

import pangle.AppOpenLoader;

public final class AppOpenLoadListener implements PAGAppOpenAdLoadListener {
    public final int kind;
    public final Object target;

    /**
     * adUnitId is not stored; only the adapter and kind 0 are kept.
     */
    public AppOpenLoadListener(String adUnitId, PangleAppOpenAdapter adapter) {
        this.kind = 0;
        this.target = adapter;
    }

    public AppOpenLoadListener(AppOpenLoader adapter) {
        this.kind = 1;
        this.target = adapter;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        switch (this.kind) {
            case 0:
                PAGAppOpenAd openAd = (PAGAppOpenAd) ad;
                PangleAppOpenAdapter pangleAppOpenAdapter = (PangleAppOpenAdapter) this.target;
                // The ad is stored before notifyAdLoaded, so the adapter already holds it when
                // listeners are told about the load.
                pangleAppOpenAdapter.ad = openAd;
                pangleAppOpenAdapter.notifyAdLoaded();
                return;
            default:
                PAGAppOpenAd loadedAd = (PAGAppOpenAd) ad;
                AppOpenLoader adapter = (AppOpenLoader) this.target;
                PangleAppOpenAd pangleAppOpenAd = adapter.appOpenAd;
                // onSuccess returns the MediationAppOpenAdCallback, which is kept in y; the loaded
                // ad is then stored in z.
                pangleAppOpenAd.y = (MediationAppOpenAdCallback) pangleAppOpenAd.u.onSuccess(pangleAppOpenAd);
                adapter.appOpenAd.z = loadedAd;
                return;
        }
    }

    @Override
    public final void onError(int code, String message) {
        switch (this.kind) {
            case 0:
                ((PangleAppOpenAdapter) this.target).notifyLoadFailed(code, message);
                return;
            default:
                // Converts Pangle's code and message into an AdMob AdError before the failure is
                // reported through u.
                AdError createSdkError = PangleConstants.createSdkError(code, message);
                createSdkError.toString();
                ((AppOpenLoader) this.target).appOpenAd.u.onFailure(createSdkError);
                return;
        }
    }
}
