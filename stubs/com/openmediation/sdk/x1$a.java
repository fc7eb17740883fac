// Stand-in for the OpenMediation SDK (com.openmediation.sdk), which no registry serves: only the members this app calls.
package com.openmediation.sdk;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The answer of a held bid to a bid adapter's token request (TradPlus banner): invoked with the
 * bid's price, or null when there is none, it tells the adapter's listener the price or the failure.
 */
public class x1$a implements Function1<Double, Unit> {
    public final Object adapter;
    public final TPBaseAdapter.OnC2STokenListener listener;

    public x1$a(Object adapter, TPBaseAdapter.OnC2STokenListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public Unit invoke(Double price) {
        if (listener != null) {
            if (price != null && price > 0.0d) {
                Map<String, Object> result = new HashMap<>();
                result.put("price", price);
                listener.onC2SBiddingResult(result);
            } else {
                listener.onC2SBiddingFailed("", "bid failed");
            }
        }
        return Unit.INSTANCE;
    }
}
