package ads.mediation;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.AdRequestInfo;
import adworker.AdWorker;
import coroutine.SafeResumable;

/**
 * Resumes the callback once. The shared handled flag lets only the first load or failure result
 * through, and later events still reach super.
 */
public final class SplashBidCallback extends AdWorker {
    public final AtomicBoolean handled;
    public final SafeResumable callback;

    public SplashBidCallback(RewardHolder adapter, AtomicBoolean handled, SafeResumable callback) {
        super(adapter, 8);
        this.handled = handled;
        this.callback = callback;
    }

    @Override
    public final void onLoadFailed(AbstractAdSession router, AdRequestInfo msg, int cause, String summary) {
        super.onLoadFailed(router, msg, cause, summary);
        if (!handled.getAndSet(true)) {
            callback.resume(Boolean.FALSE);
        }
    }

    @Override
    public final void onLoaded(AbstractAdSession router, AdRequestInfo msg) {
        super.onLoaded(router, msg);
        if (!handled.getAndSet(true)) {
            callback.resume(Boolean.TRUE);
        }
    }
}
