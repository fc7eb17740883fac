// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls. No ad ever fills: a load reports a failure to its listener.
package com.anythink.core.api;

/** Told about each ad source of a placement's waterfall. */
public interface ATAdSourceStatusListener {
    void onAdSourceAttempt(ATAdInfo info);
    void onAdSourceLoaded(ATAdInfo info);
    void onAdSourceLoadFail(ATAdInfo info, AdError error);
    void onAdSourceBiddingAttempt(ATAdInfo info);
    void onAdSourceBiddingFilled(ATAdInfo info);
    void onAdSourceBiddingFail(ATAdInfo info, AdError error);
}
