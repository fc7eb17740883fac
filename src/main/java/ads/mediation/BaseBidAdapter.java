/*
 * Shared base for bid adapters that wrap a TradPlus TPBaseAdapter. It keeps the bid token taken
 * from the C2S token request and a ready flag that subclasses maintain. It also forwards a load
 * success to the wrapped adapter's listener.
 */
package ads.mediation;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;

import java.util.Map;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

public abstract class BaseBidAdapter implements C2SBidAdapter {
    public String bidToken;
    public final TPBaseAdapter adapter;
    public boolean ready;

    public BaseBidAdapter(TPBaseAdapter adapter) {
        this.adapter = adapter;
        this.bidToken = "";
    }

    /**
     * A null map, a non-String value, or blank text all become an empty string. A null result from
     * StringsKt.toDoubleOrNull counts as 0, so only a value above zero returns true.
     */
    public static boolean hasPositiveBidPrice(Map map) {
        String str = null;
        Object obj = map != null ? map.get("customBidPrice") : null;
        String priceText = obj instanceof String ? (String) obj : null;
        if (priceText != null) {
            if (!StringsKt.isBlank(priceText)) {
                str = priceText;
            }
            if (str == null) {
                str = "";
            }
        } else {
            str = "";
        }
        Double price = StringsKt.toDoubleOrNull(str);
        // For example, "12.5" returns true, while "0", "-3" or "abc" return false.
        return (price != null ? price.doubleValue() : 0.0d) > 0.0d;
    }

    @Override // ads.mediation.C2SBidAdapter
    public void requestC2SToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        // The cast throws ClassCastException if the "efbl" value is not a String; a missing entry
        // or null map leaves an empty token.
        String token = (String) (map != null ? map.get("efbl") : null);
        this.bidToken = token == null ? "" : token;
    }

    public final void notifyAdapterLoaded() {
        TPLoadAdapterListener tPLoadAdapterListener = this.adapter.mLoadAdapterListener;
        if (tPLoadAdapterListener != null) {
            // Skipped while the wrapped adapter has no load listener; the loaded callback gets
            // null as its argument.
            tPLoadAdapterListener.loadAdapterLoaded(null);
        }
    }
}
