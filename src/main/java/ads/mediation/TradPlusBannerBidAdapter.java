/*
 * Banner bid adapter for TradPlus C2S bidding. After the base class stores the bid token, it uses
 * the token to find an IconItem in AdRegistry. It then either starts that item's bid or reports
 * failure.
 */
package ads.mediation;

import android.content.Context;

import com.openmediation.sdk.api.tradplusCustom.BannerAdapter;
import com.openmediation.sdk.x1$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class TradPlusBannerBidAdapter extends BaseBidAdapter {
    public final String unitKey;

    public TradPlusBannerBidAdapter(BannerAdapter adapter, String str) {
        super(adapter);
        this.unitKey = str;
    }

    @Override // ads.mediation.BaseBidAdapter, ads.mediation.C2SBidAdapter
    public void requestC2SToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestC2SToken(context, map, map2, onC2STokenListener);
        AdRegistry registry = AdRegistry.INSTANCE;
        String str = this.bidToken;
        IconItem iconItem = (IconItem) ((HashMap) registry.entries).get(str);
        // A missing registry entry, or one whose bidReady is false, clears ready and reports "bid
        // failed"; with no listener the failure goes unreported.
        if (iconItem == null || !iconItem.bidReady) {
            this.ready = false;
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
                return;
            }
            return;
        }
        // x1$a receives this adapter and the listener for the bid result.
        iconItem.requestBid(new x1$a(this, onC2STokenListener));
    }

    @Override // ads.mediation.C2SBidAdapter
    public boolean isAdReady() {
        return this.ready;
    }
}
