/*
 * Loads and shows a Google Mobile Ads interstitial for the mediation layer. loadAd reads the ids,
 * price and custom data from the params map, lets loader.tryStart decide whether to continue, and
 * launches ItemAdapter on the main dispatcher with a resolved context. show attaches the
 * paid-event and full-screen callbacks before showing, and release drops the ad reference.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import app.data.LogTag;
import app.data.AdLoadState;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import kotlinx.coroutines.Dispatchers;
import app.coroutines.Coroutines;
import kotlinx.coroutines.GlobalScope;
import relay.EventRelay;

public final class GoogleInterstitialAdapter extends AdAdapterBase {
    public InterstitialAd interstitialAd;
    public String adId = "";
    public String adSource = "";
    /**
     * -1.0 means no price has been parsed.
     */
    public double price = -1.0;
    public String priceString = "";
    public double bidPrice = -1.0;
    public String adNetId = "";
    public String customJson = "";
    public final AdLoadState state = new AdLoadState((byte) 0, 12);
    public final AdLoader2 loader = new AdLoader2(type, AdConfig2.TYPE_INTER, 1);

    public GoogleInterstitialAdapter(LogTag callback) {
        super(callback);
    }

    @Override
    public final boolean isReady() {
        return interstitialAd == null;
    }

    @Override
    public final void destroy() {

    }

    @Override
    public final void loadAd(String adUnitId, HashMap params) {
        adId = adUnitId;
        Object obj = params.get("efbl");
        // The "efbl" param overrides the network id; without it, the unit id is used.
        adNetId = obj == null ? adUnitId : obj.toString();
        // If tryStart refuses, adId and adNetId are already set, but price and custom data are
        // left unread.
        if (!loader.tryStart(adUnitId, this)) {
            return;
        }
        try {
            String p = String.valueOf(params.get("i8MUBtyS"));
            priceString = p;
            if (p.length() > 0) {
                // The param is in hundredths, so "250" gives 2.5. An empty string skips parsing,
                // and a non-numeric value (including "null" for a missing key) is caught and
                // leaves price unchanged.
                price = Double.parseDouble(p) / 100;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Object extra = params.get("zqin");
        customJson = extra instanceof String ? (String) extra : "";
        Context mContext = AdSdkState.resolveContext();
        // With no context, the load fails at once with -10008.
        if (mContext != null) {
            Coroutines.launch(GlobalScope.INSTANCE,
                Dispatchers.getMain(), null, new ItemAdapter(this, adUnitId, mContext, null), 2);
        } else {
            notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final boolean show(Activity activity) {
        if (interstitialAd != null) {
            InterstitialAd ad = interstitialAd;
            // The listeners are attached just before show, so this show reports its paid events
            // and screen changes through this adapter.
            ad.setOnPaidEventListener(new EventRelay(this, 25));
            ad.setFullScreenContentCallback(new ItemActions(this, 0));
            ad.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public final void release() {
        interstitialAd = null;
    }
}
