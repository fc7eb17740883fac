/*
 * Completes a rewarded ad load after the Vungle SDK initializes. Errors go to the ad's
 * u.onFailure. On success, the listener creates the ad through rewardedAd.x with the stored
 * context, placement and AdConfig, and keeps it in rewardedAd.w. It then registers rewardedAd for
 * its events, sets the user id if one was given, and loads the stored markup.
 */
package mediation.vungle;

import android.content.Context;
import android.text.TextUtils;

import com.google.ads.mediation.vungle.VungleInitializer;
import com.google.ads.mediation.vungle.rtb.VungleRtbRewardedAd;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.AdConfig;

/**
 * 功能：Vungle激励广告初始化监听器
 * <p>
 * 描述：处理Vungle激励广告的初始化回调
 */
public final class RewardedInitListener implements VungleInitializer.VungleInitializationListener {

    // 激励广告对象
    public final VungleRtbRewardedAd rewardedAd;
    // 上下文引用
    public final Context context;
    // 广告位ID
    public final String placementId;
    // 广告配置
    public final AdConfig adConfig;
    // 用户ID
    public final String userId;
    // 广告标记
    public final String adMarkup;

    /**
     * 构造函数
     * @param rewardedAd 激励广告对象
     * @param context 上下文
     * @param placementId 广告位ID
     * @param adConfig 广告配置
     * @param userId 用户ID
     * @param adMarkup 广告标记
     */
    public RewardedInitListener(VungleRtbRewardedAd rewardedAd, Context context, String placementId,
                         AdConfig adConfig, String userId, String adMarkup) {
        this.rewardedAd = rewardedAd;
        this.context = context;
        this.placementId = placementId;
        this.adConfig = adConfig;
        this.userId = userId;
        this.adMarkup = adMarkup;
    }

    /**
     * 初始化错误回调
     * @param adError 错误信息
     */
    @Override
    public void onInitializeError(AdError adError) {
        adError.toString();
        rewardedAd.u.onFailure(adError);
    }

    /**
     * 初始化成功回调
     */
    @Override
    public void onInitializeSuccess() {
        rewardedAd.w = rewardedAd.x.createRewardedAd(context, placementId, adConfig);
        rewardedAd.w.setAdListener(rewardedAd);
        // TextUtils.isEmpty treats null and "" alike, so either one skips setUserId. When a user
        // id is given, it is set before load is called.
        if (!TextUtils.isEmpty(userId)) {
            rewardedAd.w.setUserId(userId);
        }
        rewardedAd.w.load(adMarkup);
    }

}
