/*
 * Shows a splash ad from its own SplashAdLoader, which the constructor builds from the given
 * string with the shared SplashAdFactory and SplashAdConfig instances. showSplashAd runs the scene
 * check and the load, then sets up the listener and scene id and logs the ad as seen. SDK, state,
 * expiry and adapter checks follow before a SplashShowTask is launched on the main dispatcher.
 */
package ad.show;

import adloader.AdLoaderCallbacks;

import ads.mediation.AdSdkInitializer2;
import ads.mediation.AdSdkRegistry;
import ads.mediation.AdState;
import ads.mediation.FullScreenAd;
import ads.mediation.SceneGuard;
import ads.mediation.SplashAd;
import ads.mediation.BaseAdAdapter;
import ads.mediation.SplashAdAdapter;
import ads.mediation.SplashAdConfig;
import ads.mediation.SplashAdFactory;
import ads.mediation.SplashAdLoader;
import ads.mediation.SplashShowTask;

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

public final class SplashAdShower extends SharedHolder {

    /**
     * The loader is created here and kept in the inherited value field, which showSplashAd casts
     * back to SplashAdLoader; 9 is passed to the parent as it stands.
     */
    public SplashAdShower(String str) {
        super(new SplashAdLoader(str, SplashAdFactory.INSTANCE, SplashAdConfig.INSTANCE), 9);
    }

    /**
     * Returns the loaded ad even after a failed check, and null on a blocked scene or an empty
     * load. Display happens later in the launched task.
     */
    public final FullScreenAd showSplashAd(Activity activity, String str, AdFormat adFormat, ResultListener resultListener) {
        AdWorker loader = (SplashAdLoader) value;
        boolean blocked = SceneGuard.isBlocked(str, 2);
        SplashAd ad = null;
        if (blocked) {
            resultListener.onUpdate(null, new ShowError("ERROR_AD_SHOW_SCENE_BLOCK"));
        } else {
            SplashAd loadAd = (SplashAd) loader.load(resultListener, adFormat);
            if (loadAd != null) {
                loadAd.localAdListener = resultListener;
                loadAd.tracker.attach(loadAd);
                AdRequestInfo filterInfo = loadAd.filterInfo;
                filterInfo.sceneId = str;
                AdInfoCache infoCache = loadAd.infoCache;
                infoCache.sceneId = str;
                filterInfo.format = adFormat;
                filterInfo.loadSuccess = true;
                filterInfo.applyCache(filterInfo.sceneInfoCache, infoCache);
                AdAnalyticsLogger.logAdSee(filterInfo);
                AdSdkInitializer2 b = AdSdkRegistry.INSTANCE.getAvailableAds(filterInfo.platform);
                if (b != null && b.isSdkStartSuccess()) {
                    // Each failing check reports its own code through notifyErrorShow: -20008 for
                    // the SDK, -20009 for a state other than OM_SUCCESS, -20010 when expired,
                    // -20011 for no adapter. Only the first failure is reported per call.
                    if (loadAd.getState() == AdState.OM_SUCCESS) {
                        if (loadAd.isIntervalTimeException()) {
                            loadAd.notifyErrorShow(-20010, "ERROR_AD_SHOW_EXPIRED");
                        } else {
                            BaseAdAdapter mAdapterOfAdFactory = loadAd.mAdapterOfAdFactory;
                            if (mAdapterOfAdFactory != null) {
                                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SplashShowTask(loadAd, activity, mAdapterOfAdFactory, null));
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
                ad = loadAd;
            }
            // Only a non-null ad reaches onAdLoaderBack; nothing is sent to the loader callbacks
            // when load returns null.
            if (loadAd != null) {
                ((AdLoaderCallbacks) loader.callbacks).onAdLoaderBack(loadAd);
            }
        }
        return ad;
    }
}
