// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.NoFill;

import java.util.HashMap;
import java.util.Map;

/** An interstitial for one ad unit. */
public class TPInterstitial {
    private final Context context;
    private final String adUnitId;
    private InterstitialAdListener listener;
    private LoadAdEveryLayerListener layers;
    private final Map<String, Object> customParams = new HashMap<>();
    private String defaultConfig;
    private boolean autoLoadCallback;

    public TPInterstitial(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setAdListener(InterstitialAdListener listener) { this.listener = listener; }
    public void setAllAdLoadListener(LoadAdEveryLayerListener layers) { this.layers = layers; }
    public void setCustomParams(Map<String, Object> params) { customParams.clear(); if (params != null) customParams.putAll(params); }
    public void setDefaultConfig(String config) { this.defaultConfig = config; }
    public void setAutoLoadCallback(boolean auto) { this.autoLoadCallback = auto; }
    public boolean isReady() { return false; }

    public void loadAd() {
        NoFill.post(adUnitId, layers, () -> { if (listener != null) listener.onAdFailed(NoFill.error()); });
    }

    /** Loads the ad that a server-side bid returned in payload. */
    public void loadPayload(String payload) { loadAd(); }

    /** Shows only a loaded ad; with none, nothing shows. */
    public void showAd(Activity activity, String sceneId) {}

    public void onDestroy() {
        listener = null;
        layers = null;
    }
}
