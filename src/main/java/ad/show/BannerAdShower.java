/*
 * Shows a banner ad from the BannerAdLoader kept in the inherited value field. After a scene
 * check, the loader hands back a ready ad. That ad is given the caller's listener and scene id and
 * logged as seen. It then passes four checks in order: SDK started, state OM_SUCCESS, not expired,
 * adapter present. Only when all four pass is a BannerShowTask launched on the main dispatcher;
 * the first check that fails is reported through notifyErrorShow with its own code.
 */
package ad.show;

import adloader.AdLoaderCallbacks;

import ads.mediation.AdSdkInitializer2;
import ads.mediation.AdSdkRegistry;
import ads.mediation.AdState;
import ads.mediation.BannerAd;
import ads.mediation.BannerAdLoader;
import ads.mediation.BannerShowTask;
import ads.mediation.BaseAdAdapter;
import ads.mediation.SceneGuard;

import adworker.AdWorker;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads2.Callback;
import app.ads2.InitCallbackHolder;
import app.dispatch.AdAnalyticsLogger;
import app.background.EventReporter;
import app.model.AdFormat;
import app.model.AdInfoCache;
import app.model.AdRequestInfo;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import shared.SharedHolder;

public final class BannerAdShower extends SharedHolder {

    public BannerAdShower(Object obj, int i) {
        super(obj, i);
    }

    /**
     * The ad is returned even when a check failed, so non-null means only that the loader had one.
     * Null means a blocked scene or an empty load. The show runs later in a coroutine, so its
     * outcome is not known on return.
     */
    public final BannerAd showAdBannerActivity(Activity activity, ViewGroup viewGroup, String str, InitCallbackHolder initCallbackHolder) {
        AdFormat banner = AdFormat.BANNER;
        AdWorker loader = (BannerAdLoader) value;
        // A blocked scene skips the loader altogether, so neither load nor the loader callbacks
        // run; only the tracked event fires, plus onFailed when a callback is set.
        boolean blocked = SceneGuard.isBlocked(str, 1);
        BannerAd result = null;
        if (blocked) {
            EventReporter.trackEventWithArg("HB_bannersf", "ERROR_AD_SHOW_SCENE_BLOCK");
            Callback callback = initCallbackHolder.callback;
            if (callback != null) {
                callback.onFailed();
            }
        } else {
            BannerAd loaded = (BannerAd) loader.load(initCallbackHolder, banner);
            if (loaded != null) {
                loaded.localAdListener = initCallbackHolder;
                loaded.tracker.attach(loaded);
                AdRequestInfo filterInfo = loaded.filterInfo;
                filterInfo.sceneId = str;
                AdInfoCache infoCache = loaded.infoCache;
                infoCache.sceneId = str;
                filterInfo.format = banner;
                filterInfo.loadSuccess = true;
                filterInfo.applyCache(filterInfo.sceneInfoCache, infoCache);
                AdAnalyticsLogger.logAdSee(filterInfo);
                // Example: an ad whose SDK is registered and started but whose state is not
                // OM_SUCCESS gets -20009, and expiry and adapter are never checked.
                AdSdkInitializer2 sdk = AdSdkRegistry.INSTANCE.getAvailableAds(filterInfo.platform);
                if (sdk != null && sdk.isSdkStartSuccess()) {
                    if (loaded.getState() != AdState.OM_SUCCESS) {
                        loaded.notifyErrorShow(-20009, "ERROR_AD_SHOW_NO_LOAD");
                    } else if (loaded.isIntervalTimeException()) {
                        loaded.notifyErrorShow(-20010, "ERROR_AD_SHOW_EXPIRED");
                    } else {
                        BaseAdAdapter mAdapterOfAdFactory = loaded.mAdapterOfAdFactory;
                        if (mAdapterOfAdFactory != null) {
                            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BannerShowTask(mAdapterOfAdFactory, activity, viewGroup, loaded, null));
                        } else {
                            loaded.notifyErrorShow(-20011, "ERROR_AD_SHOW_NULL");
                        }
                    }
                } else {
                    loaded.notifyErrorShow(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
                }
                result = loaded;
            }
            // Reached whatever the show checks decided: any loaded ad goes to onAdLoaderBack, and
            // a null load goes to onAdLoaderBackFail with the loader's placementId.
            AdLoaderCallbacks callbacks = (AdLoaderCallbacks) loader.callbacks;
            if (loaded != null) {
                callbacks.onAdLoaderBack(loaded);
            } else {
                callbacks.onAdLoaderBackFail((String) loader.placementId, initCallbackHolder);
            }
        }
        return result;
    }
}
