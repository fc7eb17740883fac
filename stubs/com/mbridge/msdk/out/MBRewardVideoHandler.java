// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which no registry serves: only the members
// this app calls. No ad ever fills: a load reports a failure to its listener.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads and shows rewarded videos of one unit. */
public class MBRewardVideoHandler {
    private final Context context;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private int mute;
    private boolean rewardPlus;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void playVideoMute(int mute) { this.mute = mute; }
    public void setRewardVideoListener(RewardVideoListener listener) { this.listener = listener; }
    public void setRewardPlus(boolean rewardPlus) { this.rewardPlus = rewardPlus; }
    public boolean isReady() { return false; }

    public void load() { fail(); }
    public void loadFromBid(String token) { fail(); }

    public void show() {
        if (listener != null) listener.onShowFail(ids, "no ad loaded");
    }

    private void fail() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onVideoLoadFail(ids, "no fill");
        });
    }
}
