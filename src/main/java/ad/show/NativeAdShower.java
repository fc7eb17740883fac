/*
 * Shows a native ad from the NativeAdLoader held in value, handing the caller's NativeAdLayout and
 * viewGroup to the show task. The scene check, the listener and scene-id setup, the seen log and
 * the chain of SDK, state, expiry and adapter checks all run before a NativeShowTask is launched
 * on the main dispatcher. Each failed check ends in notifyErrorShow. The loader callbacks hear
 * about every call whose scene is not blocked, whether load succeeded or not.
 */
package ad.show;

import adloader.AdLoaderCallbacks;

import ads.mediation.AdSdkInitializer2;
import ads.mediation.AdSdkRegistry;
import ads.mediation.AdState;
import ads.mediation.BaseAdAdapter;
import ads.mediation.NativeAd;
import ads.mediation.NativeAdLoader;
import ads.mediation.NativeShowTask;
import ads.mediation.SceneGuard;

import adworker.AdWorker;

import android.app.Activity;
import android.view.ViewGroup;

import app.dispatch.AdAnalyticsLogger;
import app.listener.NativeAdListener;
import app.model.AdFormat;
import app.model.AdInfoCache;
import app.model.AdRequestInfo;
import app.nativead.NativeAdLayout;
import app.show.ShowError;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import shared.SharedHolder;

public final class NativeAdShower extends SharedHolder {

    public NativeAdShower(Object obj, int i) {
        super(obj, i);
    }

    /**
     * A non-null return means only that the loader produced an ad; a check may still have failed
     * on it. Null follows a blocked scene or an empty load, and for a blocked scene the listener
     * gets a ShowError first.
     */
    public final NativeAd showNativeAd(Activity activity, ViewGroup viewGroup, NativeAdLayout nativeAdLayout, String str, AdFormat adFormat, NativeAdListener resultListener) {
        AdWorker loader = (NativeAdLoader) value;
        boolean blocked = SceneGuard.isBlocked(str, 3);
        NativeAd result = null;
        if (blocked) {
            resultListener.onUpdate(null, new ShowError("ERROR_AD_SHOW_SCENE_BLOCK"));
        } else {
            // The listener goes to load and is also stored on the ad afterwards, so it is in place
            // before tracker.attach and the seen log.
            NativeAd loadedAd = (NativeAd) loader.load(resultListener, adFormat);
            if (loadedAd != null) {
                loadedAd.localAdListener = resultListener;
                loadedAd.tracker.attach(loadedAd);
                AdRequestInfo filterInfo = loadedAd.filterInfo;
                filterInfo.sceneId = str;
                AdInfoCache infoCache = loadedAd.infoCache;
                infoCache.sceneId = str;
                filterInfo.format = adFormat;
                filterInfo.loadSuccess = true;
                filterInfo.applyCache(filterInfo.sceneInfoCache, infoCache);
                AdAnalyticsLogger.logAdSee(filterInfo);
                AdSdkInitializer2 b = AdSdkRegistry.INSTANCE.getAvailableAds(filterInfo.platform);
                if (b != null && b.isSdkStartSuccess()) {
                    // Example: a started SDK with a loaded, unexpired ad but a null
                    // mAdapterOfAdFactory passes the first three checks and ends with -20011.
                    if (loadedAd.getState() != AdState.OM_SUCCESS) {
                        loadedAd.notifyErrorShow(-20009, "ERROR_AD_SHOW_NO_LOAD");
                    } else if (loadedAd.isIntervalTimeException()) {
                        loadedAd.notifyErrorShow(-20010, "ERROR_AD_SHOW_EXPIRED");
                    } else {
                        BaseAdAdapter mAdapterOfAdFactory = loadedAd.mAdapterOfAdFactory;
                        if (mAdapterOfAdFactory != null) {
                            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new NativeShowTask(mAdapterOfAdFactory, activity, viewGroup, nativeAdLayout, loadedAd, null));
                        } else {
                            loadedAd.notifyErrorShow(-20011, "ERROR_AD_SHOW_NULL");
                        }
                    }
                } else {
                    loadedAd.notifyErrorShow(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
                }
                result = loadedAd;
            }
            // onAdLoaderBackFail gets the loader's placementId cast to String and the same
            // listener, so the failure path can reach the caller.
            AdLoaderCallbacks callbacks = (AdLoaderCallbacks) loader.callbacks;
            if (loadedAd != null) {
                callbacks.onAdLoaderBack(loadedAd);
            } else {
                callbacks.onAdLoaderBackFail((String) loader.placementId, resultListener);
            }
        }
        return result;
    }
}
