/*
 * Finishes setting up a Vungle RTB banner once the Vungle SDK reports its initialization result.
 * The constructor only stores the request data. On error, the AdError goes to the ad's
 * u.onFailure. On success, the listener builds a RelativeLayout container in bannerAd.x, creates
 * the banner view through bannerAd.y into bannerAd.w, centers it in the container and loads it
 * with the stored markup.
 */
package mediation.vungle;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.google.ads.mediation.vungle.VungleInitializer;
import com.google.ads.mediation.vungle.rtb.VungleRtbBannerAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.vungle.ads.VungleAdSize;

import app.text.StringHelper;

/**
 * 功能：Vungle横幅初始化监听器
 * <p>
 * 描述：处理Vungle横幅广告的初始化回调
 */
public final class BannerInitListener implements VungleInitializer.VungleInitializationListener {

    // 横幅广告对象
    public final VungleRtbBannerAd bannerAd;
    // 上下文引用
    public final Context context;
    // 广告位ID
    public final String placementId;
    // 广告尺寸
    public final AdSize adSize;
    // Vungle广告尺寸
    public final VungleAdSize vungleAdSize;
    // 广告标记
    public final String adMarkup;
    // 水印
    public final String watermark;

    /**
     * 构造函数
     * @param bannerAd 横幅广告对象
     * @param context 上下文
     * @param placementId 广告位ID
     * @param adSize 广告尺寸
     * @param vungleAdSize Vungle广告尺寸
     * @param adMarkup 广告标记
     * @param watermark 水印
     */
    public BannerInitListener(VungleRtbBannerAd bannerAd, Context context, String placementId,
                       AdSize adSize, VungleAdSize vungleAdSize, String adMarkup, String watermark) {
        this.bannerAd = bannerAd;
        this.context = context;
        this.placementId = placementId;
        this.adSize = adSize;
        this.vungleAdSize = vungleAdSize;
        this.adMarkup = adMarkup;
        this.watermark = watermark;
    }

    /**
     * 初始化错误回调
     * @param adError 错误信息
     */
    @Override
    public void onInitializeError(AdError adError) {
        adError.toString();
        bannerAd.u.onFailure(adError);
    }

    /**
     * 初始化成功回调
     */
    @Override
    public void onInitializeSuccess() {
        bannerAd.x = new RelativeLayout(context);

        int adWidth = adSize.getWidthInPixels(context);
        int adHeight = adSize.getHeightInPixels(context);

        // Only the height has a fallback. When AdSize gives 0 or less, the Vungle size's height is
        // scaled by display density and rounded; for example, 50 at density 2.75 gives 137.5,
        // rounded to 138.
        if (adHeight <= 0) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            adHeight = Math.round(density * vungleAdSize.getHeight());
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adWidth, adHeight);

        bannerAd.x.setLayoutParams(params);

        bannerAd.w = bannerAd.y.createBannerAd(context, placementId, vungleAdSize);
        // The ad object itself receives the banner's events, and it is registered before load so
        // that load results reach it.
        bannerAd.w.setAdListener(bannerAd);
        // A null or empty watermark leaves the ad config untouched.
        if (!TextUtils.isEmpty(watermark)) {
            bannerAd.w.getAdConfig().setWatermark(watermark);
        }

        RelativeLayout.LayoutParams wrapParams = StringHelper.createRelativeLayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.CENTER_HORIZONTAL, -1);
        // -1 is RelativeLayout.TRUE, so together with the horizontal rule the banner is centered
        // both ways at its own wrapped size.
        wrapParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);

        bannerAd.x.addView(bannerAd.w, wrapParams);
        bannerAd.w.load(adMarkup);
    }

}
