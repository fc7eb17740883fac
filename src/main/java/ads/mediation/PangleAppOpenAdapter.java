/*
 * Loads and shows one Pangle app-open ad. loadAd picks one of two request paths from the request
 * map, each with its own load listener. show registers an interaction listener before displaying
 * the held ad.
 */
package ads.mediation;

import android.app.Activity;

import app.model.AdRequestInfo;
import app.data.LogTag;
import app.translate.CallbackAdapter;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import java.util.HashMap;

public final class PangleAppOpenAdapter extends BaseAdAdapter {
    public PAGAppOpenAd ad;

    public PangleAppOpenAdapter(LogTag tag) {
        super(tag);
    }

    @Override // ads.mediation.BaseAdAdapter
    public void releaseAd() {
        this.ad = null;
    }

    @Override // ads.mediation.BaseAdAdapter
    public boolean isAdNull() {
        return false;
    }

    @Override // ads.mediation.BaseAdAdapter
    public void onDestroyed() {
    }

    @Override // ads.mediation.BaseAdAdapter
    public void loadAd(String str, HashMap map) {
        Object bid = map.get("gipAsAJt");
        Object adInfoValue = null;
        // A non-empty "gipAsAJt" value selects the first path: its text becomes the request's ad
        // string, and AppOpenLoadListener handles the result.
        if (bid != null) {
            String bidText = bid.toString();
            if (bidText != null && bidText.length() > 0) {
                PAGAppOpenRequest pAGAppOpenRequest = new PAGAppOpenRequest();
                Object adStringValue = map.get("gipAsAJt");
                String adString;
                if (adStringValue == null || (adString = adStringValue.toString()) == null) {
                    adString = "";
                }
                pAGAppOpenRequest.setAdString(adString);
                PAGAppOpenAd.loadAd(str, pAGAppOpenRequest, new AppOpenLoadListener(str, this));
                return;
            }
        }
        // Otherwise, an AdRequestInfo under "ad_info" is passed along if present (null for any
        // other type), and the request gets a timeout of 25000.
        Object adInfo = map.get("ad_info");
        if (adInfo instanceof AdRequestInfo) {
            adInfoValue = adInfo;
        }
        AdRequestInfo adRequestInfo = (AdRequestInfo) adInfoValue;
        PAGAppOpenRequest timeoutRequest = new PAGAppOpenRequest();
        timeoutRequest.setTimeout(25000);
        // ConfirmDialogBinding2 receives the unit id, this adapter and the request info.
        PAGAppOpenAd.loadAd(str, timeoutRequest, new ConfirmDialogBinding2(str, this, adRequestInfo));
    }

    @Override // ads.mediation.BaseAdAdapter
    public boolean show(Activity activity) {
        // Returns false when nothing is loaded or there is no activity to show in.
        if (this.ad != null && activity != null) {
            PAGAppOpenAd pAGAppOpenAd = this.ad;
            if (pAGAppOpenAd != null) {
                // The listener is set before show, so events from this display reach this adapter.
                pAGAppOpenAd.setAdInteractionListener(new CallbackAdapter(this, 27));
            }
            PAGAppOpenAd shownAd = this.ad;
            if (shownAd == null) {
                return true;
            }
            shownAd.show(activity);
            return true;
        }
        return false;
    }
}
