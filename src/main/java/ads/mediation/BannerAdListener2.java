/*
 * Handles AnyThink banner events for a BannerAdHolder. On load it works out an eCPM for the top ad
 * and rejects repeated or flagged loads. It then records the holder's unit key in the registry's
 * AdSdkInitializer, reports the bid, and submits the banner to the holder's loader. Show,
 * auto-refresh, click and close events are forwarded to the holder as impressions, clicks and
 * closes. A load failure takes its code from the numeric string in the AdError.
 */
package ads.mediation;

import android.content.Context;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.h.bt;
import com.anythink.network.admob.AdmobATBannerAdapter;

import java.lang.reflect.Field;
import java.util.Map;

import ads.callback.AdCallback;
import adutil.ActivityTimer;
import app.util6.ActionRunner;

public final class BannerAdListener2 implements ATBannerExListener {
    public final BannerAdHolder adapter;
    public final String adUnitId;

    public BannerAdListener2(BannerAdHolder adapter, String adUnitId) {
        this.adapter = adapter;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onBannerLoaded() {
        ATBannerView mBanner = adapter.bannerView;
        // Each step tolerates null, so a missing banner view or status leaves topAdInfo null,
        // which is later reported as failure code 2.
        ATAdStatusInfo statusInfo = mBanner != null ? mBanner.checkAdStatus() : null;
        ATAdInfo topAdInfo = statusInfo != null ? statusInfo.getATTopAdInfo() : null;
        double price = 0.0;
        double bidPrice;
        if (topAdInfo != null) {
            price = topAdInfo.getEcpm();
            // Only mapped firm id 4 (AdMob) looks for a better price and can give a nonzero
            // bidPrice; every other network sets bidPrice to 0.0 here.
            int firmId = ActivityTimer.mapFirmId(topAdInfo.getNetworkFirmId());
            if (firmId == 4) { // admob
                try {
                    // Reads the private field "a" of the ad info, then field "M" of its unit group
                    // info, by reflection. A missing field or a type mismatch is caught and yields
                    // 0.0.
                    Field f = topAdInfo.getClass().getDeclaredField("a");
                    f.setAccessible(true);
                    Object o = f.get(topAdInfo);
                    if (o instanceof AdmobATBannerAdapter) {
                        bt i = ((AdmobATBannerAdapter) o).getUnitGroupInfo();
                        if (i != null) {
                            Field m = i.getClass().getDeclaredField("M");
                            m.setAccessible(true);
                            price = m.getDouble(i);
                        } else {
                            price = 0.0;
                        }
                    } else {
                        price = 0.0;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    price = 0.0;
                }
                // Fallback order for AdMob is the reflected price, then adapter.fallbackPrice,
                // then estimatePrice on the placement id with 2.5 and 20.5. For example, a
                // reflected 0.0 and a fallbackPrice of 0.0 both fall through to the estimate.
                if (!(price > 0.0)) price = adapter.fallbackPrice;
                if (!(price > 0.0)) {
                    price = ActivityTimer.estimatePrice(topAdInfo.getPlacementId(), 2.5, 20.5);
                }
                bidPrice = price;
            } else {
                bidPrice = 0.0;
            }
        } else {
            // With no top ad info, price is still 0.0, so bidPrice is 0.0 too.
            bidPrice = price;
        }
        // setEcpm runs before the checks below, so even a load that is rejected records its price.
        adapter.setEcpm(price);
        AdSdkRegistry registry = AdSdkRegistry.INSTANCE;
        AdSdkInitializer2 component = registry.get(26);
        if (component instanceof AdSdkInitializer) {
            AdSdkInitializer init = (AdSdkInitializer) component;
            // The repeat check looks up adUnitId, while the add further down stores
            // adapter.unitKey. A match fails the load with -10009.
            if (init.listeners.contains(adUnitId)) {
                adapter.notifyLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
                return;
            }
        }
        if (topAdInfo == null) {
            adapter.notifyLoadFailed(2, "load failed");
            return;
        }
        Map<String, Object> extra = topAdInfo.getExtInfoMap();
        // String.valueOf turns a missing "custom" entry into "null", so only the literal "admob"
        // takes this failure path.
        String customJson = extra != null ? String.valueOf(extra.get("custom")) : null;
        if (customJson != null && customJson.equals("admob")) {
            adapter.setAd(null);
            adapter.notifyLoadFailed(3, "load failed custom");
            return;
        }
        AdSdkInitializer2 registered = registry.get(26);
        if (registered instanceof AdSdkInitializer) {
            AdSdkInitializer init = (AdSdkInitializer) registered;
            init.listeners.add(adapter.unitKey);
        }
        // Raw network firm id 2 reports bidPrice as computed above. Any other network reports the
        // top ad's eCPM and copies it into bidPrice, so the stats and the loader receive the same
        // value.
        if (topAdInfo.getNetworkFirmId() == 2) {
            adapter.notifyLoaded(bidPrice);
        } else {
            bidPrice = topAdInfo.getEcpm();
            adapter.notifyLoaded(topAdInfo.getEcpm());
        }
        adapter.bidStats.reportAtBid(adapter.slot, topAdInfo, bidPrice);
        adapter.loader.submit(adUnitId, adapter.placement, adapter.bannerView, topAdInfo,
            adapter.extra, bidPrice, adapter, new ActionRunner(adapter, 7));
    }

    @Override
    public final void onBannerFailed(AdError error) {
        // Holder state is reset before the failure is passed on.
        AdCallback.resetState(adapter);
        int code = 100;
        try {
            // The code arrives as a string; a null error or a non-numeric code keeps 100. For
            // example, "3001" gives 3001 and "abc" gives 100.
            code = error != null ? Integer.parseInt(error.getCode()) : code;
        } catch (Exception e) {
            // keep the default code
        }
        adapter.notifyLoadFailed(code, error != null ? error.getDesc() : null);
    }

    @Override
    public final void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        // An auto-refresh counts as a new display and a new impression.
        adapter.markDisplayed();
        adapter.notifyImpression(ActivityTimer.toAdInfoBundle(atAdInfo));
    }

    @Override
    public final void onBannerAutoRefreshFail(AdError error) {

    }

    @Override
    public final void onBannerShow(ATAdInfo entity) {
        // The loader is reset before the display is recorded.
        adapter.loader.reset();
        adapter.markDisplayed();

        AdValueInfo ext = ActivityTimer.toAdInfoBundle(entity);
        // Compares the shown eCPM with the last positive bid price that reportAtBid recorded.
        adapter.bidStats.reportAtPrice(entity, ext.ecpm);
        adapter.notifyImpression(ext);
    }

    @Override
    public final void onBannerClicked(ATAdInfo atAdInfo) {
        adapter.notifyClicked();
    }

    @Override
    public final void onBannerClose(ATAdInfo atAdInfo) {
        // Closing always passes 0 to notifyClosed.
        adapter.notifyClosed(0);
    }

    @Override
    public final void onDeeplinkCallback(boolean b, ATAdInfo atAdInfo, boolean b1) {

    }

    @Override
    public final void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

    }
}
