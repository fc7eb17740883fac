/*
 * Forwards TradPlus banner events to one BannerAdapter2. A load is accepted only once per
 * placement: it is marked in the request set of the bidder registered as 22, priced from the ad
 * info, recorded in the adapter's request cache and handed to the load gate. An impression drops
 * the cached entry, cancels the gate, and reports both the impression and its paid value. Clicks,
 * closes and failures are passed straight through.
 */
package ads.mediation;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

import app.util6.ActionRunner;
import app.result.ResultUtils;
import kotlin.Unit;

public final class TradPlusBannerListener extends BannerAdListener {
    public TradPlusBannerListener(BannerAdapter2 bannerAdapter, String str) {
        this.adapter = bannerAdapter;
        this.placementId = str;
    }

    public final BannerAdapter2 adapter;
    public final String placementId;

    @Override
    public final void onAdClicked(TPAdInfo tPAdInfo) {
        this.adapter.onClicked();
    }

    @Override
    public final void onAdClosed(TPAdInfo tPAdInfo) {
        this.adapter.onClosed(0);
    }

    @Override
    public final void onAdImpression(TPAdInfo tPAdInfo) {
        BannerAdapter2 bannerAdapter = this.adapter;
        bannerAdapter.removeCached();
        bannerAdapter.loadGate.cancel();
        bannerAdapter.onImpression();
        // The paid value is built from the price stored at load time plus the ad info. It is
        // recorded in the request cache before onPaid runs.
        AdValueInfo adValueInfoD = AdSdkState.toAdValue(bannerAdapter.price, tPAdInfo);
        bannerAdapter.requestCache.recordImpression(adValueInfoD.value, tPAdInfo);
        bannerAdapter.onPaid(adValueInfoD);
    }

    @Override
    public final void onAdLoadFailed(TPAdError tPAdError) {
        // A null error is reported as code 0 with a null message.
        int errorCode = tPAdError != null ? tPAdError.getErrorCode() : 0;
        String errorMsg = tPAdError != null ? tPAdError.getErrorMsg() : null;
        this.adapter.onLoadFailed(errorCode, errorMsg);
    }

    @Override
    public final void onAdLoaded(TPAdInfo tPAdInfo) {
        AdRegistry registry = AdRegistry.INSTANCE;
        CollectConsumer bidder = registry.getBidder(22);
        AdRequestSet adRequestSet = bidder instanceof AdRequestSet ? (AdRequestSet) bidder : null;
        BannerAdapter2 bannerAdapter = this.adapter;
        // If the placement is already in the set, this load is rejected with -10009 and nothing is
        // recorded.
        if (adRequestSet != null && adRequestSet.requests.contains(this.placementId)) {
            bannerAdapter.onLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
            return;
        }
        CollectConsumer bidder2 = registry.getBidder(22);
        AdRequestSet adRequestSet2 = bidder2 instanceof AdRequestSet ? (AdRequestSet) bidder2 : null;
        if (adRequestSet2 != null) {
            // While this entry is present, any further load callback for the placement is refused
            // by the check above.
            adRequestSet2.requests.add(bannerAdapter.placementId);
        }
        double dA = 0.0d;
        if (tPAdInfo != null) {
            Object objA;
            // A throw from the price lookup is printed and the load goes on with price 0.0. On
            // success, the adapter's field and setPrice both get the value.
            try {
                double value = AdSdkState.INSTANCE.getPrice(tPAdInfo);
                bannerAdapter.price = value;
                bannerAdapter.setPrice(value);
                objA = Unit.INSTANCE;
                dA = value;
            } catch (Throwable th) {
                objA = ResultUtils.createFailure(th);
            }
            Throwable thA = ResultUtils.exceptionOrNull(objA);
            if (thA != null) {
                thA.printStackTrace();
            }
        }
        bannerAdapter.requestCache.recordLoad(bannerAdapter.session, tPAdInfo, dA);
        // The gate receives the placement, the adapter's extra data and info, the price, and an
        // ActionRunner bound to the adapter.
        bannerAdapter.loadGate.handleLoaded(this.placementId, bannerAdapter.extraData, tPAdInfo, bannerAdapter.extraInfo, dA, bannerAdapter, new ActionRunner(bannerAdapter, 4));
    }

    @Override
    public final void onAdShowFailed(TPAdError tPAdError, TPAdInfo tPAdInfo) {
        BannerAdapter2 bannerAdapter = this.adapter;
        // The cached entry is removed before the show failure is reported.
        bannerAdapter.removeCached();
        bannerAdapter.onShowFailed(tPAdError != null ? tPAdError.getErrorCode() : 0, tPAdError != null ? tPAdError.getErrorMsg() : null);
    }

}
