package ads.mediation;

import android.app.Activity;

import ads.callback.AdCallback;
import app.data.LogTag;

import java.util.HashMap;

/**
 * Base for adapters of type 2. Subclasses supply load, show, readiness and cleanup, and onPause
 * defaults to a no-op.
 */
public abstract class AdAdapterBase extends AdCallback {
    public final int type = 2;

    public AdAdapterBase(LogTag observerWrapper) {
        super(observerWrapper);
    }

    public abstract void destroy();

    public abstract boolean isReady();

    public abstract void loadAd(String str, HashMap map);

    /** Drops the held ad; by default that is destroying it. */
    public void invalidate() {
        destroy();
    }

    /** Releases the held ad; adapters that name it invalidate get that. */
    public void release() {
        invalidate();
    }

    public abstract boolean show(Activity activity);

    public void onPause() {
    }
}
