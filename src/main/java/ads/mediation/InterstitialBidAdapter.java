/*
 * TradPlus custom interstitial adapter that answers client-to-server token requests from a cached
 * bid entry. After the base call, it looks up bidToken in ProtoSchemaFactory's bidResponses map
 * and lets an available entry answer through an a5$a callback; otherwise it marks itself not ready
 * and reports a bid failure.
 */
package ads.mediation;

import android.content.Context;

import com.openmediation.sdk.a5$a;
import com.openmediation.sdk.api.tradplusCustom.InterstitialAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class InterstitialBidAdapter extends BaseBidAdapter {
    public final String adUnitId;

    public InterstitialBidAdapter(InterstitialAdapter adapter, String adUnitId) {
        super(adapter);
        this.adUnitId = adUnitId;
    }

    @Override
    public final void requestC2SToken(Context context, Map localExtra, Map serverExtra, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestC2SToken(context, localExtra, serverExtra, onC2STokenListener);

        // When hasPositiveBidPrice(localExtra) holds, the request fails at once without consulting
        // the cache.
        if (hasPositiveBidPrice(localExtra)) {
            ready = false;
            if (onC2STokenListener != null) {
                // The listener may be null, in which case the failure shows only through ready.
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
            }
            return;
        }

        BidEntry bidEntry = (BidEntry) ((HashMap) ProtoSchemaFactory.INSTANCE.bidResponses).get(bidToken);
        if (bidEntry != null && bidEntry.available) {
            bidEntry.request(new a5$a(this, onC2STokenListener));
        } else {
            ready = false;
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
