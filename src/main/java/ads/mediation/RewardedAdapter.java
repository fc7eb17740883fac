/*
 * Loads Pangle rewarded ads for the mediation layer. When the params carry an ad string under
 * "gipAsAJt", it makes a bid load with that string and a RewardedBidLoadListener. Otherwise it
 * makes a plain load with a RewardedLoadListener that receives the request info.
 */
package ads.mediation;

import app.model.AdRequestInfo;
import app.data.LogTag;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import java.util.HashMap;

public final class RewardedAdapter extends BaseAdAdapter {
    public RewardedAdapter(LogTag type, boolean isRewarded) {
        super(type, isRewarded);
    }

    @Override
    public final void dispose() {

    }

    @Override
    public final void loadAd(String adUnitId, HashMap params) {
        Object obj = params.get("gipAsAJt");
        // A missing or empty "gipAsAJt" value, such as "", falls through to the plain load below.
        if (obj != null) {
            String data = obj.toString();
            if (data != null && data.length() > 0) {
                PAGRewardedRequest rewardedRequest = new PAGRewardedRequest();
                Object adInfObj = params.get("gipAsAJt");
                rewardedRequest.setAdString(adInfObj == null ? "" : adInfObj.toString());
                PAGRewardedAd.loadAd(adUnitId, rewardedRequest, new RewardedBidLoadListener(adUnitId, this));
                return;
            }
        }

        Object adInfObj = params.get("ad_info");
        // Any value under "ad_info" that is not an AdRequestInfo gives the listener null.
        AdRequestInfo info = (adInfObj instanceof AdRequestInfo) ? (AdRequestInfo) adInfObj : null;
        PAGRewardedAd.loadAd(adUnitId, new PAGRewardedRequest(), new RewardedLoadListener(adUnitId, this, info));
    }

    @Override
    public final void cleanup() {

    }

    @Override
    public final boolean isCached() {
        // Always reports that no ad is cached.
        return false;
    }
}
