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

/**
 * Shows a banner from the loader held in value. Value must be a BannerAdLoader, or the cast
 * throws.
 */
public final class BannerAdShower extends SharedHolder {

    public BannerAdShower(Object obj, int i) {
        super(obj, i);
    }

    /**
     * Returns the loaded banner even when showing it fails, and null when the scene is blocked or
     * nothing loaded. The format is always BANNER, whatever the caller wants.
     */
    public final BannerAd showAdBannerActivity(Activity activity, ViewGroup viewGroup, String str, InitCallbackHolder initCallbackHolder) {
        AdFormat banner = AdFormat.BANNER;
        AdWorker loader = (BannerAdLoader) value;
        boolean blocked = SceneGuard.isBlocked(str, 1);
        BannerAd dVar = null;
        if (blocked) {
            // A blocked scene is tracked as an event, then reported through the holder's callback.
            // That callback may be null, in which case nothing else is notified.
            EventReporter.trackEventWithArg("HB_bannersf", "ERROR_AD_SHOW_SCENE_BLOCK");
            Callback callback = initCallbackHolder.callback;
            if (callback != null) {
                callback.onFailed();
            }
        } else {
            BannerAd dVar2 = (BannerAd) loader.load(initCallbackHolder, banner);
            if (dVar2 != null) {
                dVar2.localAdListener = initCallbackHolder;
                dVar2.tracker.attach(dVar2);
                // The scene and format are written before logAdSee so the logged request reflects
                // this call.
                AdRequestInfo filterInfo = dVar2.filterInfo;
                filterInfo.sceneId = str;
                AdInfoCache infoCache = dVar2.infoCache;
                infoCache.sceneId = str;
                filterInfo.format = banner;
                filterInfo.loadSuccess = true;
                filterInfo.applyCache(filterInfo.sceneInfoCache, infoCache);
                AdAnalyticsLogger.logAdSee(filterInfo);
                AdSdkInitializer2 b = AdSdkRegistry.INSTANCE.getAvailableAds(filterInfo.platform);
                if (b != null && b.isSdkStartSuccess()) {
                    // Checks run in order: SDK started, then loaded state, then expiry, then
                    // adapter. Only the first failing check reports its code.
                    if (dVar2.getState() != AdState.OM_SUCCESS) {
                        dVar2.notifyErrorShow(-20009, "ERROR_AD_SHOW_NO_LOAD");
                    } else if (dVar2.isIntervalTimeException()) {
                        dVar2.notifyErrorShow(-20010, "ERROR_AD_SHOW_EXPIRED");
                    } else {
                        BaseAdAdapter mAdapterOfAdFactory = dVar2.mAdapterOfAdFactory;
                        if (mAdapterOfAdFactory != null) {
                            // Launched on the main dispatcher in GlobalScope, so the show finishes
                            // after this method has returned.
                            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BannerShowTask(mAdapterOfAdFactory, activity, viewGroup, dVar2, null));
                        } else {
                            dVar2.notifyErrorShow(-20011, "ERROR_AD_SHOW_NULL");
                        }
                    }
                } else {
                    dVar2.notifyErrorShow(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
                }
                dVar = dVar2;
            }
            AdLoaderCallbacks callbacks = (AdLoaderCallbacks) loader.callbacks;
            // A null load is reported as a failure under the loader's placementId. A loaded banner
            // is always reported back, even if showing it failed.
            if (dVar2 != null) {
                callbacks.onAdLoaderBack(dVar2);
            } else {
                callbacks.onAdLoaderBackFail((String) loader.placementId, initCallbackHolder);
            }
        }
        return dVar;
    }
}
