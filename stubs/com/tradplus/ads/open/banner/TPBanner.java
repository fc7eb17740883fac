// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.NoFill;

import java.util.HashMap;
import java.util.Map;

/** A banner view: loads for an ad unit and shows in itself. */
public class TPBanner extends FrameLayout {
    private BannerAdListener listener;
    private LoadAdEveryLayerListener layers;
    private final Map<String, Object> customParams = new HashMap<>();
    private final Map<String, String> defaultConfigs = new HashMap<>();
    private boolean autoLoadCallback;
    private boolean autoShow = true;
    private boolean destroyed;

    public TPBanner(Context context) { super(context); }

    public void setAdListener(BannerAdListener listener) { this.listener = listener; }
    public void setAllAdLoadListener(LoadAdEveryLayerListener layers) { this.layers = layers; }
    public void setCustomParams(Map<String, Object> params) { customParams.clear(); if (params != null) customParams.putAll(params); }
    public void setDefaultConfig(String adUnitId, String config) { defaultConfigs.put(adUnitId, config); }
    public void setAutoLoadCallback(boolean auto) { this.autoLoadCallback = auto; }
    public void closeAutoShow() { this.autoShow = false; }
    public boolean isReady() { return false; }

    public void loadAd(String adUnitId) {
        if (destroyed) return;
        NoFill.post(adUnitId, layers, () -> { if (listener != null) listener.onAdLoadFailed(NoFill.error()); });
    }

    /** Shows the loaded banner in this view; with none loaded the show fails. */
    public void showAd() {
        if (listener != null) listener.onAdShowFailed(NoFill.error(), null);
    }

    public void onDestroy() {
        destroyed = true;
        listener = null;
        layers = null;
        removeAllViews();
    }
}
