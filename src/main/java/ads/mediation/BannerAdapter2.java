/*
 * Loads and shows a TradPlus banner for one placement. load passes on a stored default config when
 * one exists and delegates to loadBanner. loadBanner copies extra fields from the params map, asks
 * the load gate whether a load may start, builds a fresh TPBanner with fixed 320 by 50 custom
 * params and listeners, and starts loading. isUnavailable, clearCache and loadBanner drop the
 * placement id from the shared request set in registry slot 22 when the banner is not ready. show
 * only schedules rendering on the main dispatcher.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.open.banner.TPBanner;

import app.util.AdLogger;

import app.coroutines.Coroutines;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.Dispatchers;

import app.data.LogTag;

import java.util.HashMap;

import kotlin.text.StringsKt;

public final class BannerAdapter2 extends BaseAdAdapter {

    /**
     * Decides whether a new load may start for this adapter. When it refuses, loadBanner returns
     * without creating or touching a banner.
     */
    public final AdLoader2 loadGate;
    public String extraInfo;

    public final BidStatsTracker timer;
    /** Records the loads and impressions of this banner's placement. */
    public final AdRequestUtilsHolder requestCache = new AdRequestUtilsHolder();
    /**
     * Reset to 50 on each accepted load so it matches the height in the custom params.
     */
    public float height;
    public String extraData;
    public double price;
    /**
     * Null until the first accepted load and again after destroy. Each accepted load replaces it
     * with a new instance.
     */
    public TPBanner banner;

    public String placementId;

    public BannerAdapter2(LogTag slot) {
        super(slot);

        this.height = 50;
        this.placementId = "";
        this.extraInfo = "";
        this.extraData = "";
        this.timer = new BidStatsTracker();
        this.loadGate = new AdLoader2(this.slot, AdConfig2.TYPE_BANNER, 2);
    }

    @Override
    public final boolean isUnavailable() {
        // Checking availability has a side effect. A banner that exists but is not ready also has
        // its placement removed from the shared request set.
        if (this.banner != null && !this.banner.isReady()) {
            this.removeCached();
        }
        return this.banner == null || !this.banner.isReady();
    }

    @Override
    public final void clearCache() {
        this.removeCached();
    }

    @Override
    public final void destroy() {
        // The listener is cleared before onDestroy, so the banner no longer holds this adapter's
        // listener.
        if (this.banner != null) {
            this.banner.setAdListener(null);
        }
        if (this.banner != null) {
            this.banner.onDestroy();
        }
        this.banner = null;
    }

    @Override
    public final void load(String placementId, boolean flag, HashMap hashMap) {
        Context ctx = AdSdkState.resolveContext();
        if (ctx != null) {
            // When a default config is stored for the placement, it is read and passed on.
            // Otherwise loadBanner receives null and sets no default config.
            boolean hasConfig = AdSdkState.hasDefaultConfig(placementId);
            if (hasConfig) {
                String s = AdSdkState.readDefaultConfig(ctx, placementId);
                this.loadBanner(placementId, s, hashMap);
                return;
            }
            this.loadBanner(placementId, null, hashMap);
        }
    }

    public final void loadBanner(String placementId, String defaultConfig, HashMap hashMap) {
        AdLogger.logLoad(placementId);
        this.placementId = placementId;
        String cur = "";
        Object currency = hashMap.get("zqin");
        String currencyStr = currency != null ? currency.toString() : null;
        // Missing values become empty strings. The "zqin" entry accepts any object through
        // toString, while "efbl" is kept only when it is a String. These fields and placementId
        // are set before the gate check, so even a refused load updates them.
        this.extraInfo = currencyStr != null ? currencyStr : cur;
        Object dataObj = hashMap.get("efbl");
        String data = dataObj instanceof String ? (String) dataObj : null;
        this.extraData = data != null ? data : cur;
        boolean accepted = this.loadGate.tryStart(placementId, this);
        if (!accepted) {
            return;
        }

        Context ctx = AdSdkState.resolveContext();
        // A null context after the gate has accepted is reported as error -10008 through
        // onLoadFailed, so the failure still reaches the adapter's normal failure path.
        if (ctx == null) {
            this.onLoadFailed(-10008, "ERROR_LOAD_NULL");
            return;
        }

        this.banner = new TPBanner(ctx);
        if (defaultConfig != null) {
            String trimmed = defaultConfig;
            // A blank config is treated the same as no config.
            if (StringsKt.isBlank(defaultConfig)) {
                trimmed = null;
            }
            if (trimmed != null && this.banner != null) {
                this.banner.setDefaultConfig(placementId, trimmed);
            }
        }

        HashMap customParams = new HashMap();
        // Builds the custom params with width 320 and height 50.
        com.mbridge.msdk.video.bt.component.e_2.q(320, customParams, "width", 50, "height");
        this.height = 50;
        if (this.banner != null) {
            this.banner.setCustomParams(customParams);
        }
        if (this.banner != null) {
            this.banner.setAutoLoadCallback(true);
        }
        if (this.banner != null) {
            this.banner.setAdListener(new TradPlusBannerListener(this, placementId));
        }
        if (this.banner != null) {
            this.banner.setAllAdLoadListener(new EmptyLoadLayerListener());
        }
        // A banner that is not ready causes its placement to be removed from the shared request
        // set before loading begins.
        if (this.banner != null && !this.banner.isReady()) {
            this.removeCached();
        }
        if (this.banner != null) {
            // Auto show is turned off so the banner is displayed only through show().
            this.banner.closeAutoShow();
        }
        TPBanner loaded = this.banner;
        if (loaded != null) {
            loaded.loadAd(placementId);
            return;
        }
        this.onLoadFailed(-10008, "ERROR_LOAD_NULL");
    }

    public final void removeCached() {
        // Only if registry slot 22 holds an AdRequestSet is the placement removed. Any other
        // value, or null, leaves everything unchanged.
        AdSdkInitializer2 sdk = AdSdkRegistry.instance.get(22);
        if (sdk instanceof AdRequestSet) {
            AdRequestSet cached = (AdRequestSet) sdk;
            cached.placements.remove(this.placementId);
        }
    }

    @Override
    public final boolean show(Activity activity, ViewGroup container) {
        TPBanner b = this.banner;
        if (b == null) {
            return false;
        }

        // Returns true as soon as the rendering coroutine is queued on the main dispatcher.
        // Readiness is not checked here, and the container is handed to AdInitCoroutine.
        GlobalScope scope = GlobalScope.INSTANCE;
        AdInitCoroutine coroutine = new AdInitCoroutine(this, container, null, 3);
        Coroutines.launch(scope, Dispatchers.getMain(), null, coroutine, 2);
        return true;
    }
}
