// Stand-in for the TradPlus SDK (com.tradplus), which no registry serves: only the members this app calls.
// No ad is ever shown here, so the app's own code runs its no-ad paths.
package com.tradplus.crosspro.manager.resource;

import android.util.Log;

import com.tradplus.crosspro.network.base.CPError;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/** Loads a cross-promotion ad's files and reports the load's end once. */
public class CPLoader {
    /** Set once the load's result was reported. */
    public final AtomicBoolean mHasCallback = new AtomicBoolean(false);
    /** The load-end events of the files still loading. */
    public final ArrayList loadEndRequestList = new ArrayList();

    /** Reports a failed load, once. */
    public void notifyFailed(CPError error) {
        if (mHasCallback.compareAndSet(false, true)) {
            Log.d("CPLoader", "load failed " + error.code + " " + error.message);
        }
    }
}
