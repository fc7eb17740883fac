/*
 * Loads a Facebook Audience Network rewarded video for a placement id and routes its events to
 * this adapter through RewardedAdEventForwarder.
 */
package ads.mediation;

import android.content.Context;

import app.data.LogTag;

import com.facebook.ads.RewardedVideoAd;

import java.util.HashMap;

public final class FacebookRewardedAdapter extends BaseAdAdapter {
    public RewardedVideoAd rewardedAd;

    public FacebookRewardedAdapter(LogTag tag, boolean isPreload) {
        super(tag, isPreload);
    }

    @Override
    public void releaseAd() {
        // The SDK ad is destroyed before the reference is cleared, so isAdNull reports true
        // afterwards.
        RewardedVideoAd rewardedVideoAd = this.rewardedAd;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        this.rewardedAd = null;
    }

    @Override
    public boolean isAdNull() {
        return this.rewardedAd == null;
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void loadAd(String str, HashMap map) {
        Context resolveContext = AdSdkState.resolveContext();
        // Each call builds a fresh RewardedVideoAd and replaces the held one.
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(resolveContext, str);
        this.rewardedAd = rewardedVideoAd;
        try {
            // The "gipAsAJt" entry goes in as the bid string through String.valueOf, so a missing
            // entry is sent as "null".
            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withBid(String.valueOf(map.get("gipAsAJt")))
                    .withAdListener(new RewardedAdEventForwarder(this)).withFailOnCacheFailureEnabled(true).build());
        } catch (Throwable th) {
            // Any exception while building or starting the load is reported as -10007.
            notifyLoadFailed(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }
}
