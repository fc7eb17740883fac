/*
 * Adapts a preloaded Google app open ad to the shared adapter interface. load records the unit and
 * payload ids and starts a coroutine on the main dispatcher. Availability and show both query the
 * SDK preloader by unit id. show takes an ad from the preloader, resolves its ad source, wires
 * paid and full-screen callbacks back to this adapter and displays it.
 */
package ads.mediation;

import android.app.Activity;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPreloader;

import java.util.HashMap;

import app.browser.ads.AppScope;
import app.coroutines.Coroutines;
import app.data.LogTag;
import relay.EventRelay;
import kotlinx.coroutines.Dispatchers;

public final class GoogleAppOpenAd extends BaseAdAdapter {
    public GoogleAppOpenAd(LogTag adSettings) {
        super(adSettings);
    }

    /**
     * Filled on a show from the loaded adapter's response info, or "" when there is none; later
     * shows reuse a non-empty value.
     */
    public String adSourceId;
    public String adUnitId;

    /**
     * The "efbl" entry of the load map as text, or the ad unit id when that entry is absent.
     */
    public String payloadId;
    public String reqInfo;

    @Override
    public final void prepare() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final boolean isUnavailable() {
        return !AppOpenAdPreloader.isAdAvailable(this.adUnitId);
    }

    @Override
    public final void load(String adUnitId, HashMap map) {
        this.adUnitId = adUnitId;
        Object obj = map.get("efbl");
        String string = obj != null ? obj.toString() : null;
        if (string == null) {
            string = adUnitId;
        }
        this.payloadId = string;
        // Without a context the load fails at once with -10008 and no coroutine starts.
        if (AdEnvironment.getContext() == null) {
            onLoadFailed(-10008, "ERROR_LOAD_NULL");
            return;
        }
        Coroutines.launch(AppScope.INSTANCE, Dispatchers.getMain(), null, new AdInitCoroutine(this, adUnitId, null, 6), 2);
    }

    @Override
    public final boolean show(Activity activity) {
        AppOpenAd appOpenAdPollAd = AppOpenAdPreloader.pollAd(this.adUnitId);
        AppOpenAdPreloader.getNumAdsAvailable(this.adUnitId);
        AppOpenAdPreloader.isAdAvailable(this.adUnitId);
        // When the preloader has no ad for the unit, the show is refused with false.
        if (appOpenAdPollAd == null) {
            return false;
        }
        if (this.adSourceId == null || this.adSourceId.length() == 0) {
            AdapterResponseInfo loadedAdapterResponseInfo = appOpenAdPollAd.getResponseInfo().getLoadedAdapterResponseInfo();
            String adSourceId = loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceId() : null;
            this.adSourceId = adSourceId != null ? adSourceId : "";
        }
        // The cached source id is mapped to a network code before the ad is shown.
        setSource(AdRequestUtils.mapNetworkCode(this.adSourceId));
        // The callbacks are attached before show so the first paid and full-screen events reach
        // this adapter.
        appOpenAdPollAd.setOnPaidEventListener(new EventRelay(this, 15));
        appOpenAdPollAd.setFullScreenContentCallback(new ItemActions(this, 1));
        appOpenAdPollAd.show(activity);
        return true;
    }
}
