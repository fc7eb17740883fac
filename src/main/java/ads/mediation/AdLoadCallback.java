/*
 * Connects a banner load result to a suspended coroutine. Whichever of the failure or loaded
 * callbacks arrives first resumes the continuation, and the shared done flag stops any second
 * resume. Both outcomes resume with the same Unit value, so the waiting code cannot tell from the
 * result which one happened.
 */
package ads.mediation;

import java.util.concurrent.atomic.AtomicBoolean;

import adworker.AdWorker;

import app.model.AdRequestInfo;

import kotlin.Result;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class AdLoadCallback extends AdWorker {

    /**
     * Shared with the caller. getAndSet(true) returns false only for the first callback that
     * reaches it, so a failure after a load, or a load after a failure, does not resume again.
     */
    public final AtomicBoolean done;
    public final Continuation continuation;

    public AdLoadCallback(SplashHolder holder, AtomicBoolean flag, Continuation continuation) {
        super(holder, 7);

        this.done = flag;
        this.continuation = continuation;
    }

    @Override
    public final void onAdFailed(BannerAd banner, AdRequestInfo request, int code, String message) {
        boolean flag;
        super.onAdFailed(banner, request, code, message);
        flag = done.getAndSet(true);
        if (!flag) {
            Result.Companion cfg = Result.Companion;
            continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public final void onAdLoaded(BannerAd banner, AdRequestInfo request) {
        boolean flag;
        super.onAdLoaded(banner, request);
        flag = done.getAndSet(true);
        if (!flag) {
            Result.Companion cfg = Result.Companion;
            continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
