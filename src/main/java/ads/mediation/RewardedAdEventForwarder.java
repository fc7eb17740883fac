/*
 * Relays Facebook rewarded-video callbacks to its FacebookRewardedAdapter: click, impression, load
 * success, load failure, close and completion each become one adapter notification.
 */
package ads.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

public final class RewardedAdEventForwarder implements RewardedVideoAdListener {
    public final FacebookRewardedAdapter owner;

    public RewardedAdEventForwarder(FacebookRewardedAdapter facebookRewardedAdapter) {
        this.owner = facebookRewardedAdapter;
    }

    @Override // com.facebook.ads.AdListener
    public void onAdClicked(Ad ad) {
        this.owner.notifyClicked();
    }

    @Override // com.facebook.ads.AdListener
    public void onAdLoaded(Ad ad) {
        // State 11 is set before the load is announced.
        this.owner.setState(11);
        this.owner.notifyLoaded();
    }

    @Override // com.facebook.ads.AdListener
    public void onError(Ad ad, AdError adError) {
        // The SDK's error code and message are passed through unchanged.
        this.owner.notifyLoadFailed(adError.getErrorCode(), adError.getErrorMessage());
    }

    @Override // com.facebook.ads.AdListener
    public void onLoggingImpression(Ad ad) {
        this.owner.notifyImpression();
    }

    @Override // com.facebook.ads.RewardedVideoAdListener
    public void onRewardedVideoClosed() {
        // Closing is always reported with code 0.
        this.owner.notifyClosed(0);
    }

    /**
     * Completion reaches the adapter's listener as onReward(1); the cast throws if that listener
     * is not an AdEventListener.
     */
    @Override // com.facebook.ads.RewardedVideoAdListener
    public void onRewardedVideoCompleted() {
        ((AdEventListener) this.owner.listener).onReward(1);
    }
}
