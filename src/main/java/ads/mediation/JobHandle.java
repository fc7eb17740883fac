package ads.mediation;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Wraps the job created in the constructor; every interface method forwards to it, and label is
 * only stored, never read here.
 */
public final class JobHandle implements Lb.p_2 {
    public final String label;
    public final Lb.q_2 job;

    public JobHandle(String str) {
        this.job = Lb.G_2.a();
        this.label = str;
    }

    /**
     * Returns the result of job.B unchanged.
     */
    @Override
    public final Object R(kotlin.coroutines.Continuation continuation) {
        Object awaitSuspend = this.job.B(continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        return awaitSuspend;
    }

    @Override
    public final void a(CancellationException exception) {
        this.job.a(exception);
    }

    @Override
    public final Lb.n_2 b0(Lb.w0_2 child) {
        return this.job.b0(child);
    }

    /**
     * d forwards to job.K, a differently named member.
     */
    @Override
    public final Object d() {
        return this.job.K();
    }

    @Override
    public final Object e(qb.c_2 continuation) {
        return this.job.e(continuation);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return Lb.A_2.u;
    }

    @Override
    public final Lb.m0_2 getParent() {
        return this.job.getParent();
    }

    @Override
    public final CancellationException h() {
        return this.job.h();
    }

    @Override
    public final boolean isActive() {
        return this.job.isActive();
    }

    @Override
    public final boolean isCancelled() {
        return this.job.isCancelled();
    }

    @Override
    public final Lb.S_2 j(Function1 handler) {
        return this.job.j(handler);
    }

    @Override
    public final boolean k(Throwable th) {
        return this.job.k(th);
    }

    /**
     * m forwards to job.W, not job.m; completeMatching calls job.W directly, which has the same
     * effect.
     */
    @Override
    public final boolean m(Object value) {
        return this.job.W(value);
    }

    @Override
    public final boolean n() {
        return this.job.n();
    }

    /**
     * get, plus, minusKey and fold act on job rather than this, so a context built through this
     * wrapper holds the inner job, not the JobHandle.
     */
    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return kotlin.coroutines.e_2.b(this.job, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return kotlin.coroutines.e_2.d(this.job, coroutineContext);
    }

    @Override
    public final Lb.S_2 s(boolean onCancelling, boolean invokeImmediately, Lb.q0_2 handler) {
        return this.job.s(onCancelling, invokeImmediately, handler);
    }

    @Override
    public final boolean start() {
        return this.job.start();
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return kotlin.coroutines.e_2.c(this.job, key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return kotlin.coroutines.e_2.a(this.job, initial, operation);
    }
}
