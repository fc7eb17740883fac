// Stand-in for Meta Audience Network (com.facebook.android:audience-network-sdk): the served SDK loads
// its implementation at run time, which cannot run here. Only the members this app calls; no ad
// ever fills: a load reports an error to its listener.
package com.facebook.ads;

/** Any Audience Network ad. */
public interface Ad {
    String getPlacementId();
    void destroy();
}
