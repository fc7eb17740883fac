// Stand-in for the Mintegral ad SDK (com.mbridge.msdk), which no registry serves: only the members
// this app calls. No ad ever fills: a load reports a failure to its listener.
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import java.util.UUID;

/** Bidding: the buyer id a bid request carries, one per install kept in the app's preferences. */
public final class BidManager {
    private BidManager() {}

    public static String getBuyerUid(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("mbridge_bid", Context.MODE_PRIVATE);
        String uid = prefs.getString("buyer_uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("buyer_uid", uid).apply();
        }
        return uid;
    }
}
