/*
 * Shows an interstitial from the InterstitialAdLoader held in value, for the ad format the caller
 * passes. A blocked scene is reported straight to the listener as a ShowError. Otherwise the
 * loaded ad takes over the listener and the scene id and is logged as seen. It must then pass the
 * SDK, OM_SUCCESS, expiry and adapter checks before an InterstitialShowTask is launched on the
 * main dispatcher.
 */
package ad.show;

import adloader.AdLoaderCallbacks;

import ads.mediation.AdSdkInitializer2;
import ads.mediation.AdSdkRegistry;
import ads.mediation.AdState;
import ads.mediation.BaseAdAdapter;
import ads.mediation.FullScreenAd;
import ads.mediation.InterstitialAd;
import ads.mediation.InterstitialAdLoader;
import ads.mediation.InterstitialShowTask;
import ads.mediation.SceneGuard;

import adworker.AdWorker;

import android.app.Activity;

import app.dispatch.AdAnalyticsLogger;
import app.listener.ResultListener;
import app.model.AdFormat;
import app.model.AdInfoCache;
import app.model.AdRequestInfo;
import app.show.ShowError;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import shared.SharedHolder;

public final class InterstitialAdShower extends SharedHolder {

    public InterstitialAdShower(Object obj, int i) {
        super(obj, i);
    }

    /**
     * Returns the loaded ad whether or not the checks passed, or null when the scene is blocked or
     * the loader had nothing. The show itself runs later in the launched coroutine.
     */
    public final FullScreenAd showAdInterActivity(Activity activity, String str, AdFormat adFormat, ResultListener resultListener) {
        AdWorker loader = (InterstitialAdLoader) value;
        boolean blocked = SceneGuard.isBlocked(str, 5);
        InterstitialAd cVar = null;
        if (blocked) {
            resultListener.onUpdate(null, new ShowError("ERROR_AD_SHOW_SCENE_BLOCK"));
        } else {
            InterstitialAd loadAd = (InterstitialAd) loader.load(resultListener, adFormat);
            if (loadAd != null) {
                loadAd.localAdListener = resultListener;
                loadAd.tracker.attach(loadAd);
                AdRequestInfo filterInfo = loadAd.filterInfo;
                filterInfo.sceneId = str;
                AdInfoCache infoCache = loadAd.infoCache;
                infoCache.sceneId = str;
                filterInfo.format = adFormat;
                filterInfo.loadSuccess = true;
                // The scene id is written to both filterInfo and infoCache before applyCache and
                // logAdSee run, so both carry it.
                filterInfo.applyCache(filterInfo.sceneInfoCache, infoCache);
                AdAnalyticsLogger.logAdSee(filterInfo);
                AdSdkInitializer2 b = AdSdkRegistry.INSTANCE.getAvailableAds(filterInfo.platform);
                // The checks nest here but keep the same order as the other showers: -20008 for a
                // missing or unstarted SDK, then -20009 for a state other than OM_SUCCESS, -20010
                // when isIntervalTimeException is true, and -20011 for a null adapter.
                if (b != null && b.isSdkStartSuccess()) {
                    if (loadAd.getState() == AdState.OM_SUCCESS) {
                        if (loadAd.isIntervalTimeException()) {
                            loadAd.notifyErrorShow(-20010, "ERROR_AD_SHOW_EXPIRED");
                        } else {
                            BaseAdAdapter mAdapterOfAdFactory = loadAd.mAdapterOfAdFactory;
                            if (mAdapterOfAdFactory != null) {
                                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InterstitialShowTask(loadAd, mAdapterOfAdFactory, activity, null));
                            } else {
                                loadAd.notifyErrorShow(-20011, "ERROR_AD_SHOW_NULL");
                            }
                        }
                    } else {
                        loadAd.notifyErrorShow(-20009, "ERROR_AD_SHOW_NO_LOAD");
                    }
                } else {
                    loadAd.notifyErrorShow(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
                }
                cVar = loadAd;
            }
            // Only a loaded ad is passed to the loader callbacks; when load returns null nothing
            // is sent to them here.
            if (loadAd != null) {
                ((AdLoaderCallbacks) loader.callbacks).onAdLoaderBack(loadAd);
            }
        }
        return cVar;
    }
}
