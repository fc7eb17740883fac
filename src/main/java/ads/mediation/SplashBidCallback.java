/*
 * Worker for a RewardHolder that resumes a continuation with the first load outcome, true on load
 * and false on failure. The shared AtomicBoolean ensures only the first event resumes it; later
 * events still reach the base class.
 */
package ads.mediation;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.AdRequestInfo;
import adworker.AdWorker;
import kotlin.coroutines.Continuation;

public final class SplashBidCallback extends AdWorker {
    public final AtomicBoolean handled;
    public final Continuation callback;

    public SplashBidCallback(RewardHolder adapter, AtomicBoolean handled, Continuation callback) {
        super(adapter, 8);
        this.handled = handled;
        this.callback = callback;
    }

    @Override
    public final void onLoadFailed(AbstractAdSession router, AdRequestInfo msg, int cause, String summary) {
        super.onLoadFailed(router, msg, cause, summary);
        // getAndSet makes the check and the mark one atomic step, so concurrent callbacks cannot
        // resume twice.
        if (!handled.getAndSet(true)) {
            callback.resumeWith(Boolean.FALSE);
        }
    }

    @Override
    public final void onLoaded(AbstractAdSession router, AdRequestInfo msg) {
        super.onLoaded(router, msg);
        if (!handled.getAndSet(true)) {
            callback.resumeWith(Boolean.TRUE);
        }
    }
}
