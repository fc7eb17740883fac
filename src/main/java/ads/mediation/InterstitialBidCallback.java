package ads.mediation;

import java.util.concurrent.atomic.AtomicBoolean;

import app.model.AdRequestInfo;
import adworker.AdWorker;
import kotlin.coroutines.Continuation;

/**
 * Worker for an InterstitialHolder that turns the first load result into a resumed continuation:
 * true when an ad loads, false when loading fails. Later events still reach the base class but
 * never resume the continuation again.
 */
public final class InterstitialBidCallback extends AdWorker {
    public final AtomicBoolean handled;
    public final Continuation callback;

    public InterstitialBidCallback(InterstitialHolder adapter, AtomicBoolean handled, Continuation callback) {
        super(adapter, 6);
        this.handled = handled;
        this.callback = callback;
    }

    @Override
    public final void onLoadFailed(AbstractAdSession router, AdRequestInfo msg, int cause, String summary) {
        super.onLoadFailed(router, msg, cause, summary);
        // getAndSet checks and marks in one atomic step, so two racing callbacks cannot both
        // resume the continuation, which may be resumed only once.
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
