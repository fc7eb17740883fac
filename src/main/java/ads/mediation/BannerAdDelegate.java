/*
 * Ad session that picks a network adapter from the request's adType, starts its load, and ties its
 * own lifetime to that adapter. buildRequest must run before the other methods can do anything,
 * since they act only on the adapter it stores. release drops both the adapter and the inherited
 * adDelegate, and isExpired calls release itself when the ad can no longer be used.
 */
package ads.mediation;

import java.util.HashMap;

import app.model.AdRequestInfo;
import app.data.LogTag;

public final class BannerAdDelegate extends AbstractAdSession {
    public BaseAdAdapter adHandler;

    public BannerAdDelegate(AdRequestInfo adRequestInfo, double d, AdSessionListener adSessionListener) {
        super(adRequestInfo, d, adSessionListener);
    }

    @Override
    public final void buildRequest(HashMap hashMap) {
        AdRequestInfo adRequestInfo = this.adInfo;
        int i = adRequestInfo.adType;
        LogTag logTag = new LogTag(this, 25);
        BaseAdAdapter adapter;
        // Pick the adapter by the ad network type
        if (i != 4) {
            if (i != 6) {
                if (i != 14) {
                    if (i != 20) {
                        if (i == 22) {
                            adapter = new FallbackAdapter(logTag);
                        } else if (i != 26) {
                            adapter = i == 99 ? new AdMobAppOpenAdapter(logTag) : new AdMobAppOpenAdapter(logTag);
                        } else {
                            adapter = new TradPlusSplashAdapter(logTag);
                        }
                    } else {
                        adapter = new AdMobAppOpenAdapter(logTag);
                    }
                } else {
                    adapter = new AdViewController(logTag);
                }
            } else {
                adapter = new PangleAppOpenAdapter(logTag);
            }
        } else if (adRequestInfo.enabled) {
            GoogleAppOpenAd googleAppOpenAd = new GoogleAppOpenAd(logTag);
            adapter = googleAppOpenAd;
            googleAppOpenAd.adUnitId = "";
            googleAppOpenAd.adSourceId = "";
            googleAppOpenAd.reqInfo = "";
        } else {
            adapter = new AdMobAppOpenAdapter(logTag);
        }
        this.adHandler = adapter;
        adapter.load(adRequestInfo.unitId, hashMap);
    }

    @Override
    public final boolean isExpired() {
        boolean isExpired = super.isExpired();
        if (isExpired) {
            BaseAdAdapter baseAdAdapter = this.adHandler;
            if (baseAdAdapter != null) {
                baseAdAdapter.onDestroyed();
            }
        }
        // The session counts as unusable when the base check says expired, when no adapter was
        // built, or when the adapter reports its ad is null. An expired adapter gets onDestroyed
        // and then, through release, releaseAd as well.
        boolean unusable = true;
        if (!isExpired) {
            BaseAdAdapter handler = this.adHandler;
            if (handler != null && !handler.isAdNull()) {
                unusable = false;
            }
        }
        // Checking expiry is not read-only: an unusable session is released here, so its adapter
        // and delegate are gone afterwards.
        if (unusable) {
            release();
        }
        return unusable;
    }

    @Override
    public final void loadAd() {
        BaseAdAdapter baseAdAdapter = this.adHandler;
        if (baseAdAdapter != null) {
            baseAdAdapter.clearCache();
        }
    }

    @Override
    public final void release() {
        BaseAdAdapter baseAdAdapter = this.adHandler;
        if (baseAdAdapter != null) {
            baseAdAdapter.releaseAd();
        }
        this.adHandler = null;
        // With adDelegate cleared, later AdImpressionCoroutine runs for this session find no
        // listener and report nothing.
        this.adDelegate = null;
    }
}
