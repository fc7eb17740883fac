// Stand-in for the TopOn ad SDK (com.anythink), which no registry serves: only the members this app
// calls. No ad ever fills: a load reports a failure to its listener.
package com.anythink.core.api;

/** Whether a placement is loading or ready, and its best ready ad. */
public class ATAdStatusInfo {
    private final boolean loading;
    private final boolean ready;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean loading, boolean ready, ATAdInfo topAdInfo) {
        this.loading = loading;
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public boolean isLoading() { return loading; }
    public boolean isReady() { return ready; }
    public ATAdInfo getATTopAdInfo() { return topAdInfo; }
}
