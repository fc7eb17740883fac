/*
 * Completes a native ad load after the Vungle SDK initializes. Errors go to the ad's u.onFailure.
 * On success, the listener creates the native ad through nativeAd.z into nativeAd.w, sets the ad
 * options position and registers nativeAd as its listener. It then creates a MediaView in
 * nativeAd.x, applies the watermark only if it is non-empty, and loads.
 */
package mediation.vungle;

import android.content.Context;
import android.text.TextUtils;

import com.google.ads.mediation.vungle.VungleInitializer;
import com.google.ads.mediation.vungle.rtb.VungleRtbNativeAd;
import com.google.android.gms.ads.AdError;
import com.vungle.ads.internal.ui.view.MediaView;

/**
 * 功能：Vungle原生广告初始化监听器
 * <p>
 * 描述：处理Vungle原生广告的初始化回调
 */
public final class NativeInitListener implements VungleInitializer.VungleInitializationListener {

    // 原生广告对象
    public final VungleRtbNativeAd nativeAd;
    // 上下文引用
    public final Context context;
    // 广告位ID
    public final String placementId;
    // 广告选项位置
    public final int adOptionsPosition;
    // 水印
    public final String watermark;

    /**
     * 构造函数
     * @param nativeAd 原生广告对象
     * @param context 上下文
     * @param placementId 广告位ID
     * @param adOptionsPosition 广告选项位置
     * @param watermark 水印
     */
    public NativeInitListener(VungleRtbNativeAd nativeAd, Context context, String placementId,
                      int adOptionsPosition, String watermark) {
        this.nativeAd = nativeAd;
        this.context = context;
        this.placementId = placementId;
        this.adOptionsPosition = adOptionsPosition;
        this.watermark = watermark;
    }

    /**
     * 初始化错误回调
     * @param adError 错误信息
     */
    @Override
    public void onInitializeError(AdError adError) {
        adError.toString();
        nativeAd.u.onFailure(adError);
    }

    /**
     * 初始化成功回调
     */
    @Override
    public void onInitializeSuccess() {
        nativeAd.w = nativeAd.z.createNativeAd(context, placementId);
        nativeAd.w.setAdOptionsPosition(adOptionsPosition);
        nativeAd.w.setAdListener(nativeAd);
        nativeAd.x = new MediaView(context);
        if (!TextUtils.isEmpty(watermark)) {
            nativeAd.w.getAdConfig().setWatermark(watermark);
        }
        // The load takes nativeAd.y rather than a value held by this listener. Whatever y holds at
        // this moment is what gets loaded; nothing passed to this constructor is used as markup.
        nativeAd.w.load(nativeAd.y);
    }

}
