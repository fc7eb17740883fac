/*
 * Interstitial adapter that loads through a coroutine on the main dispatcher and shows ads taken
 * from the AdMob InterstitialAdPreloader pool for its unit id. loadAd records the unit id and a
 * cache key. show polls one ad, fills in the ad source id from its response the first time and
 * sets the network code from it. It then attaches paid-event and full-screen callbacks before
 * displaying the ad.
 */
package ads.mediation;

import android.app.Activity;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;

import java.util.HashMap;

import kotlin.Unit;
import app.data.LogTag;
import relay.EventRelay;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.coroutines.Coroutines;

public final class InterstitialAdController extends AdAdapterBase {
    public String adUnitId;
    public String adSourceId = "";
    public String cacheKey;

    @Override // ads.mediation.AdAdapterBase
    public final void loadAd(String adUnitId, HashMap hashMap) {
        this.adUnitId = adUnitId;
        // The efbl entry, when present, becomes the cache key; otherwise the unit id is used.
        Object obj = hashMap.get("efbl");
        String key;
        if (obj == null || (key = obj.toString()) == null) {
            key = adUnitId;
        }
        this.cacheKey = key;
        // Without a resolvable context, the load fails at once with -10008 and no coroutine is
        // launched.
        if (AdSdkState.resolveContext() != null) {
            Coroutines.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new AdInitCoroutine(this, adUnitId, null, 9), 2);
        } else {
            notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override // ads.mediation.AdAdapterBase
    public final boolean show(Activity activity) {
        // pollAd removes the ad from the pool, so each show consumes one preloaded ad; an empty
        // pool returns false without showing.
        InterstitialAd interstitialAdPollAd = InterstitialAdPreloader.pollAd(this.adUnitId);
        InterstitialAdPreloader.getNumAdsAvailable(this.adUnitId);
        InterstitialAdPreloader.isAdAvailable(this.adUnitId);
        if (interstitialAdPollAd == null) {
            return false;
        }
        // Only the first shown ad sets the source id; later shows keep that value.
        if (this.adSourceId.length() == 0) {
            AdapterResponseInfo loadedAdapterResponseInfo = interstitialAdPollAd.getResponseInfo().getLoadedAdapterResponseInfo();
            String adSourceId;
            if (loadedAdapterResponseInfo == null || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
                adSourceId = "";
            }
            this.adSourceId = adSourceId;
        }
        setNetworkCode(AdRequestUtils.mapNetworkCode(this.adSourceId));
        // Callbacks are attached before show, so paid and full-screen events from this display
        // reach the adapter.
        interstitialAdPollAd.setOnPaidEventListener(new EventRelay(this, 17));
        interstitialAdPollAd.setFullScreenContentCallback(new ItemActions(this, 2));
        interstitialAdPollAd.show(activity);
        return true;
    }

    @Override // ads.mediation.AdAdapterBase
    public final boolean isReady() {
        return !InterstitialAdPreloader.isAdAvailable(this.adUnitId);
    }

    @Override // ads.mediation.AdAdapterBase
    public final void release() {
    }

    @Override // ads.mediation.AdAdapterBase
    public final void destroy() {
    }

    public InterstitialAdController(LogTag adParams) {
        super(adParams);
    }
}
