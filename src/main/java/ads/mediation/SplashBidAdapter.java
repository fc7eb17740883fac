/*
 * TradPlus custom splash adapter that answers client-to-server token requests from bid entries in
 * BaseBinding's bidResponses map, keyed by bidToken. An available entry answers through a da$a
 * callback; otherwise the adapter marks itself not ready and reports a failure. Unlike the
 * interstitial adapter, it does not check localExtra for a price first.
 */
package ads.mediation;

import android.content.Context;

import com.openmediation.sdk.api.tradplusCustom.SplashAdapter;
import com.openmediation.sdk.da$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class SplashBidAdapter extends BaseBidAdapter {
    public final String adUnitId;

    public SplashBidAdapter(SplashAdapter adapter, String adUnitId) {
        super(adapter);
        this.adUnitId = adUnitId;
    }

    @Override
    public final void requestC2SToken(Context context, Map localExtra, Map serverExtra, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestC2SToken(context, localExtra, serverExtra, onC2STokenListener);
        BidEntry bidEntry = (BidEntry) ((HashMap) BaseBinding.INSTANCE.bidResponses).get(bidToken);
        if (bidEntry != null && bidEntry.available) {
            bidEntry.request(new da$a(this, onC2STokenListener));
        } else {
            ready = false;
            // The listener may be null, in which case the failure shows only through ready.
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
            }
        }
    }

    @Override
    public final boolean isAdReady() {
        return ready;
    }

}
