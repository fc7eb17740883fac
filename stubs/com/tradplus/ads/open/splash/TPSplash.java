// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.NoFill;

import java.util.HashMap;
import java.util.Map;

/** A splash ad for one ad unit. */
public class TPSplash {
    private final Context context;
    private final String adUnitId;
    private SplashAdListener listener;
    private LoadAdEveryLayerListener layers;
    private final Map<String, Object> customParams = new HashMap<>();
    private String defaultConfig;
    private boolean autoLoadCallback;

    public TPSplash(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setAdListener(SplashAdListener listener) { this.listener = listener; }
    public void setAllAdLoadListener(LoadAdEveryLayerListener layers) { this.layers = layers; }
    public void setCustomParams(Map<String, Object> params) { customParams.clear(); if (params != null) customParams.putAll(params); }
    public void setDefaultConfig(String config) { this.defaultConfig = config; }
    public void setAutoLoadCallback(boolean auto) { this.autoLoadCallback = auto; }
    public boolean isReady() { return false; }

    /** Loads a splash ad, later shown in container (or in the one given to showAd). */
    public void loadAd(ViewGroup container) {
        NoFill.post(adUnitId, layers, () -> { if (listener != null) listener.onAdLoadFailed(NoFill.error()); });
    }

    /** Loads the ad that a server-side bid returned in payload. */
    public void loadPayload(ViewGroup container, String payload) { loadAd(container); }

    /** Shows only a loaded ad; with none, the show fails. */
    public void showAd(ViewGroup container) {
        if (listener != null) listener.onAdShowFailed(null, NoFill.error());
    }

    public void showAd() { showAd(null); }

    public void onDestroy() {
        listener = null;
        layers = null;
    }
}
