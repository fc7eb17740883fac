/*
 * Completes an interstitial load after the Vungle SDK initializes. On error, the AdError is passed
 * to the ad's u.onFailure. On success, the listener creates the interstitial through
 * interstitialAd.x with the stored context, placement and AdConfig, keeps it in interstitialAd.w,
 * registers the ad object as its listener and loads the stored markup.
 */
package mediation.vungle;

import android.content.Context;

import com.google.ads.mediation.vungle.VungleInitializer;
import com.google.ads.mediation.vungle.rtb.VungleRtbInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.AdConfig;

/**
 * 功能：Vungle插页广告初始化监听器
 * <p>
 * 描述：处理Vungle插页广告的初始化回调
 */
public final class InterstitialInitListener implements VungleInitializer.VungleInitializationListener {

    // 插页广告对象
    public final VungleRtbInterstitialAd interstitialAd;
    // 上下文引用
    public final Context context;
    // 广告位ID
    public final String placementId;
    // 广告配置
    public final AdConfig adConfig;
    // 广告标记
    public final String adMarkup;

    /**
     * 构造函数
     * @param interstitialAd 插页广告对象
     * @param context 上下文
     * @param placementId 广告位ID
     * @param adConfig 广告配置
     * @param adMarkup 广告标记
     */
    public InterstitialInitListener(VungleRtbInterstitialAd interstitialAd, Context context, String placementId,
                             AdConfig adConfig, String adMarkup) {
        this.interstitialAd = interstitialAd;
        this.context = context;
        this.placementId = placementId;
        this.adConfig = adConfig;
        this.adMarkup = adMarkup;
    }

    /**
     * 初始化错误回调
     * @param adError 错误信息
     */
    @Override
    public void onInitializeError(AdError adError) {
        adError.toString();
        interstitialAd.u.onFailure(adError);
    }

    /**
     * 初始化成功回调
     */
    @Override
    public void onInitializeSuccess() {
        interstitialAd.w = interstitialAd.x.createInterstitialAd(context, placementId, adConfig);
        // The listener is set before load so that load results go to interstitialAd. There is no
        // watermark or user id step here.
        interstitialAd.w.setAdListener(interstitialAd);
        interstitialAd.w.load(adMarkup);
    }

}
