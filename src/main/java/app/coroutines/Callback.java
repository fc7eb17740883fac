package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * The join for kotlinx.coroutines' CancellableContinuationImpl under the name the callers use: that
 * class is internal to the library, so Kotlin callers cannot reach it under its real name (Java
 * can). Each member hands on to it.
 */
public final class Callback implements Continuation<Object> {
    private final CancellableContinuationImpl<Object> continuation;

    public Callback(int resumeMode, Continuation<Object> delegate) {
        continuation = new CancellableContinuationImpl<>(delegate, resumeMode);
    }

    public void initCancellability() {
        continuation.initCancellability();
    }

    public void invokeOnCancellation(Function1<? super Throwable, Unit> handler) {
        continuation.invokeOnCancellation(handler);
    }

    /** The value when already resumed, else the suspension marker. */
    public Object getResult() {
        return continuation.getResult();
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }

    /** Resumes with [value] as a success. */
    public void resume(Object value) {
        continuation.resumeWith(value);
    }
}
