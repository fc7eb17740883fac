// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): the served SDK loads
// its implementation at run time, which cannot run here. Only the members this app calls; no ad
// ever fills: a load reports an error to its listener.
package com.facebook.ads;

import android.content.Context;

import java.util.UUID;

/** The token a bid request carries: one per install, kept in the app's preferences. */
public final class BidderTokenProvider {
    private BidderTokenProvider() {}

    public static String getBidderToken(Context context) {
        if (context == null) return null;
        android.content.SharedPreferences prefs = context.getSharedPreferences("audience_network", Context.MODE_PRIVATE);
        String token = prefs.getString("bidder_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("bidder_token", token).apply();
        }
        return token;
    }
}
