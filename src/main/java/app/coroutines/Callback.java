package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A cancellable continuation the app's hand-written suspend points resume: built on the
 * intercepted continuation with a resume mode, it returns its result from getResult() when
 * resumed already and the suspension marker otherwise.
 */
public final class Callback implements Continuation<Object> {

    private final CancellableContinuationImpl<Object> impl;

    public Callback(int resumeMode, Continuation<? super Object> delegate) {
        impl = new CancellableContinuationImpl<>(delegate, resumeMode);
    }

    public void initCancellability() {
        impl.initCancellability();
    }

    public void invokeOnCancellation(Function1<? super Throwable, Unit> handler) {
        impl.invokeOnCancellation(handler);
    }

    public Object getResult() {
        return impl.getResult();
    }

    /** Resumes with the value as a success. */
    public void resume(Object value) {
        impl.resumeWith(value);
    }

    @Override
    public CoroutineContext getContext() {
        return impl.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        impl.resumeWith(result);
    }
}
