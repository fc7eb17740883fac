// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): the served SDK loads
// its implementation at run time, which cannot run here. Only the members this app calls; no ad
// ever fills: a load reports an error to its listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A rewarded video for one placement. */
public class RewardedVideoAd implements Ad {
    private final Context context;
    private final String placementId;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() { return placementId; }

    public boolean isAdLoaded() { return false; }

    public RewardedVideoLoadAdConfig.Builder buildLoadAdConfig() { return new RewardedVideoLoadAdConfig.Builder(); }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        if (destroyed) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener != null) config.listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean show() { return false; }

    @Override
    public void destroy() { destroyed = true; }

    /** How one load runs. */
    public static final class RewardedVideoLoadAdConfig {
        final String bid;
        final RewardedVideoAdListener listener;
        final boolean failOnCacheFailure;

        RewardedVideoLoadAdConfig(Builder b) {
            this.bid = b.bid;
            this.listener = b.listener;
            this.failOnCacheFailure = b.failOnCacheFailure;
        }

        /** Builds the load config. */
        public static final class Builder {
            private String bid;
            private RewardedVideoAdListener listener;
            private boolean failOnCacheFailure;

            public Builder withBid(String bid) { this.bid = bid; return this; }
            public Builder withAdListener(RewardedVideoAdListener listener) { this.listener = listener; return this; }
            public Builder withFailOnCacheFailureEnabled(boolean fail) { this.failOnCacheFailure = fail; return this; }
            public RewardedVideoLoadAdConfig build() { return new RewardedVideoLoadAdConfig(this); }
        }
    }
}
