/*
 * Drives one interstitial placement through either the TradPlus or the AnyThink SDK, picked by
 * kind. A load stores the key, unit id and extras from the request map and asks the shared load
 * gate whether it may proceed. It then creates the SDK ad once, with its listeners, and loads it;
 * later loads reuse that instance. Readiness checks, show, invalidate and destroy all branch on
 * the same kind. When a held ad turns out not ready, the load's key is dropped from the loaded set
 * of the registered bidder. The getters at the end expose the key, gate and price to listener
 * objects.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATSDKGlobalSetting;
import com.anythink.interstitial.api.ATInterstitial;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TradPlusSdk;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import java.util.HashMap;

import app.data.LogTag;
import kotlin.jvm.internal.Intrinsics;
import core.TopOnAdListener;
import core.TradPlusAdListener;
import core.TradPlusPayloadListener;
import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.text.StringsKt;
import topon.SdkToggle;

public final class InterstitialAdapter2 extends AdAdapterBase {
    public InterstitialAdapter2(LogTag adapterCallback, int kind) {
        super(adapterCallback);
        this.kind = kind;
        // kind 0 falls to the default branch, so TradPlus gets a gate built with third argument 2
        // and only kind 1 gets 0. Every other field starts out the same in both branches.
        switch (kind) {
            case 1:
                this.adUnitId = "";
                this.placementId = "";
                this.extras = "";
                this.requestCache = new AdRequestUtilsHolder();
                this.loadGuard = new LoadGuard(this.session, AdConfig2.TYPE_INTER, 0);
                return;
            default:
                this.adUnitId = "";
                this.placementId = "";
                this.extras = "";
                this.requestCache = new AdRequestUtilsHolder();
                this.loadGuard = new LoadGuard(this.session, AdConfig2.TYPE_INTER, 2);
                return;
        }
    }

    /**
     * The TradPlus or AnyThink ad for this placement, cast to the type that matches kind; it is
     * null before the first load and after destroy.
     */
    public Object adInstance;

    // kind 0 wraps a TradPlus interstitial, any other kind an AnyThink one
    public final int kind;
    public String adUnitId;
    public String placementId;
    public String extras;
    public final Object requestCache;
    /**
     * Cast to LoadGuard where it is used. canLoad decides whether a load may go on, and getLoader
     * and getRewardTracker hand this same object to listeners.
     */
    public final Object loadGuard;

    // Reads the price from the ad info and stores it; returns 0.0 when it cannot be read.
    public static final double applyPrice(InterstitialAdapter2 adapter, TPAdInfo tPAdInfo) {
        double price = 0.0d;
        if (tPAdInfo != null) {
            Object result;
            // A throw from the price lookup is caught and printed; the method then returns 0.0 and
            // leaves the price field as it was. On success, both the field and setPrice get the
            // value.
            try {
                double value = AdSdkState.INSTANCE.getPrice(tPAdInfo);
                adapter.price = value;
                adapter.setPrice(value);
                result = Unit.INSTANCE;
                price = value;
            } catch (Throwable th) {
                result = ResultUtils.createFailure(th);
            }
            Throwable error = ResultUtils.exceptionOrNull(result);
            if (error != null) {
                error.printStackTrace();
            }
        }
        return price;
    }

    @Override
    public final boolean isReady() {
        switch (this.kind) {
            case 0: {
                TPInterstitial tPInterstitial = (TPInterstitial) this.adInstance;
                if (tPInterstitial != null && !tPInterstitial.isReady()) {
                    clearLoadedFlag();
                }
                // Returns true when no ad is held or the held ad is not ready, and false only for
                // a held ready ad. A stale held ad also drops this load's key from the loaded set
                // first.
                return tPInterstitial == null || !tPInterstitial.isReady();
            }
            default: {
                ATInterstitial aTInterstitial = (ATInterstitial) this.adInstance;
                if (aTInterstitial != null && !aTInterstitial.isAdReady()) {
                    clearLoadedFlag();
                }
                return aTInterstitial == null || !aTInterstitial.isAdReady();
            }
        }
    }

    @Override
    public final void invalidate() {
        switch (this.kind) {
            case 0:
                clearLoadedFlag();
                return;
            default:
                // The AnyThink branch runs the pre-show hook with the extras before clearing, the
                // same steps show takes.
                onBeforeShow(this.extras);
                clearLoadedFlag();
                return;
        }
    }

    public void createAndLoad(String str, String defaultConfig, HashMap map) {
        // A null placement id throws here, before any state changes.
        Intrinsics.checkNotNull(str);
        this.placementId = str;
        // On this path "zqin" fills adUnitId and "efbl" fills extras; a missing or non-string
        // entry becomes "".
        Object unitIdValue = map.get("zqin");
        String unitId = unitIdValue instanceof String ? (String) unitIdValue : null;
        if (unitId == null) {
            unitId = "";
        }
        this.adUnitId = unitId;
        Object extrasValue = map.get("efbl");
        String extras = extrasValue instanceof String ? (String) extrasValue : null;
        if (extras == null) {
            extras = "";
        }
        this.extras = extras;
        // A load refused by the gate just returns, with no failure callback.
        if (!((LoadGuard) this.loadGuard).canLoad(str, this)) {
            return;
        }
        Context contextE = AdEnvironment.getContext();
        if (contextE != null) {
            TPInterstitial tPInterstitial = (TPInterstitial) this.adInstance;
            // The SDK ad and its listeners are built only once. A reused ad only has its loaded
            // mark dropped when it is no longer ready.
            if (tPInterstitial == null) {
                TPInterstitial created = new TPInterstitial(contextE, str);
                com.facebook.appevents.g_2.b(created);
                this.adInstance = created;
                Object bidPriceValue = map.get("TYcc9g2u");
                String bidPrice = bidPriceValue instanceof String ? (String) bidPriceValue : null;
                // The "TYcc9g2u" entry is passed on as customBidPrice only when it parses to a
                // positive number. "0.35" is added, while "0", "-1" and "abc" are not. The map is
                // copied first, so the caller's map is not changed.
                if (bidPrice != null) {
                    Double parsedPrice = StringsKt.toDoubleOrNull(bidPrice);
                    if (!((parsedPrice != null ? parsedPrice.doubleValue() : 0.0d) > 0.0d)) {
                        bidPrice = null;
                    }
                    if (bidPrice != null) {
                        map = new HashMap(map);
                        map.put("customBidPrice", bidPrice);
                    }
                }
                created.setCustomParams(map);
                if (defaultConfig != null) {
                    // A blank default config is ignored.
                    String config = StringsKt.isBlank(defaultConfig) ? null : defaultConfig;
                    if (config != null) {
                        created.setDefaultConfig(config);
                    }
                }
                // A just-built ad that is not ready drops any stale loaded mark before its first
                // load.
                if (!created.isReady()) {
                    clearLoadedFlag();
                }
                created.setAutoLoadCallback(true);
                created.setAdListener(new TradPlusAdListener(8, str, this));
                // The all-load listener receives the extras read above.
                created.setAllAdLoadListener(new AllLoadListener(str, this, this.extras, 1));
            } else if (!tPInterstitial.isReady()) {
                clearLoadedFlag();
            }
            TPInterstitial loaded = (TPInterstitial) this.adInstance;
            if (loaded != null) {
                loaded.loadAd();
                return;
            }
        }
        // Reached when there is no context, or when no ad instance exists after creation.
        onLoadFailed(-10008, "ERROR_LOAD_NULL");
    }

    public final void clearLoadedFlag() {
        // Both branches remove the string the load was called with, since kind 0 stores it in
        // placementId and the AnyThink path stores it in adUnitId. The TradPlus set is the same
        // one TradPlusBannerListener.onAdLoaded checks to refuse a second load of a placement.
        switch (this.kind) {
            case 0: {
                CollectConsumer bidder = AdRegistry.INSTANCE.getBidder(22);
                AdRequestSet requestSet = bidder instanceof AdRequestSet ? (AdRequestSet) bidder : null;
                if (requestSet != null) {
                    requestSet.requests.remove(this.placementId);
                }
                return;
            }
            default: {
                CollectConsumer bidder = AdRegistry.INSTANCE.getBidder(26);
                AnyThinkBidder anyThinkBidder = bidder instanceof AnyThinkBidder ? (AnyThinkBidder) bidder : null;
                if (anyThinkBidder != null) {
                    anyThinkBidder.loadedUnits.remove(this.adUnitId);
                }
                return;
            }
        }
    }

    @Override
    public final void destroy() {
        switch (this.kind) {
            case 0: {
                TPInterstitial tPInterstitial = (TPInterstitial) this.adInstance;
                if (tPInterstitial != null) {
                    tPInterstitial.setAdListener(null);
                    tPInterstitial.onDestroy();
                }
                // Nulling the instance makes the next load build a new ad with fresh listeners.
                this.adInstance = null;
                return;
            }
            default: {
                ATInterstitial aTInterstitial = (ATInterstitial) this.adInstance;
                if (aTInterstitial != null) {
                    // The AnyThink ad only loses its listener; no destroy call is made on it.
                    aTInterstitial.setAdListener(null);
                }
                this.adInstance = null;
                return;
            }
        }
    }

    @Override
    public final void loadAd(String str, HashMap map) {
        switch (this.kind) {
            case 0: {
                Object payloadValue = map.get("gipAsAJt");
                if (payloadValue != null) {
                    String payloadText = payloadValue.toString();
                    // A non-empty "gipAsAJt" entry switches to payload loading. Key and gate
                    // handling match createAndLoad, but there are no custom params or default
                    // config, and loadPayload replaces loadAd.
                    if (payloadText != null && payloadText.length() > 0) {
                        Object payloadEntry = map.get("gipAsAJt");
                        String payload = payloadEntry != null ? payloadEntry.toString() : null;
                        if (payload == null) {
                            payload = "";
                        }
                        Intrinsics.checkNotNull(str);
                        this.placementId = str;
                        Object unitIdValue = map.get("zqin");
                        String unitId = unitIdValue instanceof String ? (String) unitIdValue : null;
                        if (unitId == null) {
                            unitId = "";
                        }
                        this.adUnitId = unitId;
                        Object extrasValue = map.get("efbl");
                        String extras = extrasValue instanceof String ? (String) extrasValue : null;
                        if (extras == null) {
                            extras = "";
                        }
                        this.extras = extras;
                        if (!((LoadGuard) this.loadGuard).canLoad(str, this)) {
                            return;
                        }
                        Context contextE = AdEnvironment.getContext();
                        if (contextE != null) {
                            TPInterstitial tPInterstitial = (TPInterstitial) this.adInstance;
                            // An ad already created by createAndLoad keeps that path's listeners
                            // here, because listeners are only set on creation.
                            if (tPInterstitial == null) {
                                TPInterstitial created = new TPInterstitial(contextE, str);
                                this.adInstance = created;
                                if (!created.isReady()) {
                                    clearLoadedFlag();
                                }
                                created.setAutoLoadCallback(true);
                                created.setAdListener(new TradPlusPayloadListener(8, str, this));
                                // A new ad on this path gets the payload listener and an empty
                                // all-load listener.
                                created.setAllAdLoadListener(new EmptyLoadLayerListener());
                            } else if (!tPInterstitial.isReady()) {
                                clearLoadedFlag();
                            }
                            TPInterstitial loaded = (TPInterstitial) this.adInstance;
                            if (loaded != null) {
                                loaded.loadPayload(payload);
                                return;
                            }
                        }
                        onLoadFailed(-10008, "ERROR_LOAD_NULL");
                        return;
                    }
                }
                // Without a context this path returns with no failure callback.
                Context contextE = AdEnvironment.getContext();
                if (contextE != null) {
                    // When a default config is stored for the placement, it is read and passed on;
                    // otherwise createAndLoad gets null.
                    if (AdSdkState.hasDefaultConfig(str)) {
                        createAndLoad(str, AdSdkState.readDefaultConfig(contextE, str), map);
                    } else {
                        createAndLoad(str, null, map);
                    }
                }
                return;
            }
            default: {
                SdkToggle.set(false);
                this.adUnitId = str;
                // The keys here are swapped against the TradPlus path. "zqin" fills extras, "efbl"
                // fills placementId (falling back to the load id), and the load id itself goes to
                // adUnitId.
                Object extrasValue = map.get("zqin");
                String extras = extrasValue instanceof String ? (String) extrasValue : null;
                this.extras = extras != null ? extras : "";
                Object placementIdValue = map.get("efbl");
                String placementId = placementIdValue instanceof String ? (String) placementIdValue : null;
                this.placementId = placementId == null ? str : placementId;
                if (((LoadGuard) this.loadGuard).canLoad(str, this)) {
                    Context contextE = AdEnvironment.getContext();
                    if (contextE != null) {
                        ATInterstitial aTInterstitial = (ATInterstitial) this.adInstance;
                        if (aTInterstitial == null) {
                            ATInterstitial created = new ATInterstitial(contextE, str);
                            this.adInstance = created;
                            if (!created.isAdReady()) {
                                clearLoadedFlag();
                            }
                            // The whole request map is handed to AnyThink as local extras, and the
                            // listeners are set only at creation.
                            created.setLocalExtra(map);
                            created.setAdSourceStatusListener(new SourceStatusListener(2, this, str));
                            created.setAdListener(new TopOnAdListener(8, this, str));
                        } else if (!aTInterstitial.isAdReady()) {
                            clearLoadedFlag();
                        }
                        ATInterstitial loaded = (ATInterstitial) this.adInstance;
                        if (loaded != null) {
                            loaded.load();
                            return;
                        }
                    }
                    // Only a permitted load with no context or no ad reports -10008; a refused
                    // load returns silently.
                    onLoadFailed(-10008, "ERROR_LOAD_NULL");
                }
                return;
            }
        }
    }

    @Override
    public final boolean show(Activity activity) {
        switch (this.kind) {
            case 0: {
                TPInterstitial tPInterstitial = (TPInterstitial) this.adInstance;
                // TradPlus refuses the show unless the held ad is ready, and changes nothing else.
                if (tPInterstitial == null || !tPInterstitial.isReady()) {
                    return false;
                }
                tPInterstitial.showAd(activity, null);
                return true;
            }
            default: {
                // The hook and the loaded-mark removal run before the readiness check, so they
                // happen even when show returns false.
                onBeforeShow(this.extras);
                clearLoadedFlag();
                ATInterstitial aTInterstitial = (ATInterstitial) this.adInstance;
                if (aTInterstitial == null || !aTInterstitial.isAdReady()) {
                    return false;
                }
                aTInterstitial.show(activity);
                return true;
            }
        }
    }

    @Override
    public final void onPause() {
        switch (this.kind) {
            case 0:
                // Both branches clear the SDK cache under the id the load was called with.
                TradPlusSdk.clearCache(this.placementId);
                return;
            default:
                ATSDKGlobalSetting.clearCache(this.adUnitId, -1);
                return;
        }
    }

    /**
     * The last price read from TradPlus ad info by applyPrice; it stays 0.0 until a read succeeds.
     */
    public double price;

    // The names the TradPlus listener role (app.data.DelegateHolder) reads.

    /** Buckets this placement's TradPlus bids against the last price. */
    public final BidStatsTracker bidTracker = new BidStatsTracker();

    /** The gate of this placement's loads; a load ends through it, loaded or failed. */
    public Object getLoader() {
        return loadGuard;
    }

    /**
     * Returns the same gate object as getLoader.
     */
    public Object getRewardTracker() {
        return loadGuard;
    }

    /** The placement id: the key of the load in the loaded set and in the load gate. */
    public String getRequestKey() {
        return placementId;
    }

    /**
     * Returns placementId, the same as getRequestKey, and not adUnitId.
     */
    public String getUnitId() {
        return placementId;
    }

    /**
     * Returns the extras string taken from the load map.
     */
    public String getScene() {
        return extras;
    }

    /** The ad type the bid reports carry. */
    public int getAdFormat() {
        return type;
    }

    /**
     * Delegates to applyPrice, so it also stores the price on the adapter.
     */
    public static double parsePrice(InterstitialAdapter2 adapter, TPAdInfo tPAdInfo) {
        return applyPrice(adapter, tPAdInfo);
    }

    /**
     * Load failures go to the base class's load-fail report.
     */
    public final void onFailed(int code, String message) {
        reportLoadFail(code, message);
    }

    /**
     * Video failures are reported as show failures.
     */
    public final void onVideoFailed(int code, String message) {
        onShowFailed(code, message);
    }

    public final void markShown() {
        markDisplayed();
    }

    /** The shown ad's paid value reaches the session as its price and impression. */
    public final void reportImpression(AdValueInfo info) {
        reportLoadPrice(info.price);
        onImpression();
    }
}
