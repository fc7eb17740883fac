// Stand-in for the TradPlus ad SDK (com.tradplus), which no registry serves: only the members this app calls.
// Ads never fill here: a load reports a failure to its listener, so the app's own code runs its no-ad paths.
package com.tradplus.ads.base.adapter;

import java.util.Map;

/** Base of every network adapter that the SDK drives. */
public abstract class TPBaseAdapter {
    /** Told when this adapter has loaded; set by the SDK before a load. */
    public TPLoadAdapterListener mLoadAdapterListener;
    /** Told about the shown ad. */
    public TPShowAdapterListener mShowListener;

    public void setLoadAdapterListener(TPLoadAdapterListener listener) { this.mLoadAdapterListener = listener; }

    public void setShowListener(TPShowAdapterListener listener) { this.mShowListener = listener; }

    public boolean isReady() { return false; }

    /** Answers a client-side bid. */
    public interface OnC2STokenListener {
        void onC2SBiddingResult(Map<String, Object> result);
        void onC2SBiddingFailed(String code, String message);
    }
}
