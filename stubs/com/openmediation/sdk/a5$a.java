// Stand-in for the OpenMediation SDK (com.openmediation.sdk), which no registry serves: only the members this app calls.
package com.openmediation.sdk;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

/** The answer of a held bid to a interstitial bid adapter's token request (as x1$a). */
public class a5$a extends x1$a {
    public a5$a(Object adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter, listener);
    }
}
