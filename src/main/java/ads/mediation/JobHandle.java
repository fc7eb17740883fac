/*
 * Wraps a parentless CompletableDeferred and forwards every Deferred, Job and completion call to
 * it, so a JobHandle can be passed where a CompletableDeferred is expected while also carrying a
 * String label. Code elsewhere, such as AdLoadCallbackTracker, completes the inner job directly
 * through the public field, which has the same effect as calling complete here. The
 * coroutine-context methods treat the inner job as the element, so a context built from this
 * handle holds the job, not the wrapper.
 */
package ads.mediation;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.selects.SelectClause0;
import kotlinx.coroutines.selects.SelectClause1;

public final class JobHandle implements CompletableDeferred<Object> {
    public final String label;
    public final CompletableDeferred<Object> job;

    public JobHandle(String str) {
        // Passing null gives the deferred no parent, so cancelling an enclosing coroutine scope
        // does not cancel it. It ends only when it is completed or cancelled through this class or
        // through the job field.
        this.job = CompletableDeferredKt.CompletableDeferred(null);
        this.label = str;
    }

    /**
     * Returns the result of job.await unchanged.
     */
    @Override
    public final Object await(Continuation continuation) {
        Object awaitSuspend = this.job.await(continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        return awaitSuspend;
    }

    @Override
    public final void cancel(CancellationException exception) {
        this.job.cancel(exception);
    }

    @Override
    public final ChildHandle attachChild(ChildJob child) {
        return this.job.attachChild(child);
    }

    @Override
    public final Object getCompleted() {
        return this.job.getCompleted();
    }

    @Override
    public final Throwable getCompletionExceptionOrNull() {
        return this.job.getCompletionExceptionOrNull();
    }

    @Override
    public final SelectClause1<Object> getOnAwait() {
        return this.job.getOnAwait();
    }

    @Override
    public final Object join(Continuation continuation) {
        return this.job.join(continuation);
    }

    @Override
    public final SelectClause0 getOnJoin() {
        return this.job.getOnJoin();
    }

    @Override
    public final Sequence<Job> getChildren() {
        return this.job.getChildren();
    }

    @Override
    public final CoroutineContext.Key getKey() {
        // Reports the standard Job key, so in a coroutine context this handle occupies the same
        // slot as any other Job.
        return Job.Key;
    }

    @Override
    public final Job getParent() {
        return this.job.getParent();
    }

    @Override
    public final CancellationException getCancellationException() {
        return this.job.getCancellationException();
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
    public final DisposableHandle invokeOnCompletion(Function1 handler) {
        return this.job.invokeOnCompletion(handler);
    }

    @Override
    public final boolean completeExceptionally(Throwable th) {
        return this.job.completeExceptionally(th);
    }

    /**
     * Returns true only for the first completion. Once the job has completed or been cancelled,
     * later calls return false and leave the stored value unchanged.
     */
    @Override
    public final boolean complete(Object value) {
        return this.job.complete(value);
    }

    @Override
    public final boolean isCompleted() {
        return this.job.isCompleted();
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        // Lookups, plus, minusKey and fold run with the inner job as the element; for example,
        // get(Job.Key) returns the job itself, not this handle.
        return CoroutineContext.Element.DefaultImpls.get(this.job, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this.job, coroutineContext);
    }

    @Override
    public final Job plus(Job other) {
        return this.job.plus(other);
    }

    @Override
    public final DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1 handler) {
        return this.job.invokeOnCompletion(onCancelling, invokeImmediately, handler);
    }

    @Override
    public final boolean start() {
        return this.job.start();
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this.job, key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this.job, initial, operation);
    }
}
