/*
 * Loads and shows one AdMob app-open ad. loadAd records the unit id, token, price and markup from
 * the request map and asks loadLimiter for permission. It then launches AdMobAppOpenLoadTask,
 * passing the main dispatcher and a resolved context. show attaches the paid-event and full-screen
 * callbacks and displays whatever ad is held.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import app.data.AdLoadState;
import app.data.LogTag;
import app.dispatch2.CallbackDispatcher;

import com.google.android.gms.ads.appopen.AppOpenAd;

import kotlinx.coroutines.GlobalScope;
import app.coroutines.Coroutines;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import java.util.HashMap;

import kotlin.Unit;

public final class AdMobAppOpenAdapter extends BaseAdAdapter {
    public AppOpenAd ad;
    public String adUnitId;
    public String sceneId;
    public double price;
    public String priceText;
    public double ecpm;
    public String token;
    public String markup;
    public final AdLoadState lock;
    public final AdConfigHolder loadLimiter;

    public AdMobAppOpenAdapter(LogTag tag) {
        super(tag);
        this.adUnitId = "";
        this.sceneId = "";
        // -1.0 marks that no price was parsed; ecpm starts at the same value.
        this.price = -1.0d;
        this.priceText = "";
        this.ecpm = -1.0d;
        this.token = "";
        this.markup = "";
        this.lock = new AdLoadState((byte) 0, 12);
        this.loadLimiter = new AdConfigHolder(type, AdConfig2.TYPE_OPEN, 1);
    }

    @Override
    public void releaseAd() {
        this.ad = null;
    }

    @Override
    public boolean isAdNull() {
        return this.ad == null;
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void loadAd(String str, HashMap map) {
        this.adUnitId = str;
        Object tokenValue = map.get("efbl");
        String tokenText;
        // Without an "efbl" entry, the token falls back to the ad unit id.
        if (tokenValue == null || (tokenText = tokenValue.toString()) == null) {
            tokenText = str;
        }
        this.token = tokenText;
        // When canLoad returns false, nothing further happens in this method.
        if (this.loadLimiter.canLoad(str, this)) {
            try {
                String valueOf = String.valueOf(map.get("i8MUBtyS"));
                this.priceText = valueOf;
                if (valueOf.length() > 0) {
                    // The value is divided by 100, so "250" gives 2.5. A missing entry becomes the
                    // text "null", parseDouble throws, and the catch leaves price at -1.0.
                    this.price = Double.parseDouble(this.priceText) / 100;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            Object markupValue = map.get("zqin");
            // Only a String value is kept; anything else, including a missing entry, gives an
            // empty markup.
            this.markup = (String) (markupValue instanceof String ? markupValue : null) == null ? "" : (String) markupValue;
            Context resolveContext = AdSdkState.resolveContext();
            if (resolveContext != null) {
                GlobalScope scope = GlobalScope.INSTANCE;
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                Coroutines.launch(scope, Dispatchers.getMain(), null, new AdMobAppOpenLoadTask(this, str, resolveContext, null), 2);
            } else {
                // With no context, no load task starts and listeners get -10008 instead.
                notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    @Override
    public boolean show(Activity activity) {
        AppOpenAd appOpenAd = this.ad;
        if (appOpenAd != null) {
            // Callbacks are attached just before show, so each display reports its paid event and
            // full-screen events through this adapter.
            appOpenAd.setOnPaidEventListener(new CallbackDispatcher(this, 26));
            appOpenAd.setFullScreenContentCallback(new ItemActions(this, 3));
            appOpenAd.show(activity);
            return true;
        }
        return false;
    }
}
