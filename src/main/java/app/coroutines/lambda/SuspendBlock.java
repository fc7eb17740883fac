package app.coroutines.lambda;

import app.coroutines.base.Resumable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The base of the app's Java coroutine bodies: Kotlin's suspend lambda, whose create step the
 * bodies write over Resumable continuations.
 */
public abstract class SuspendBlock extends SuspendLambda implements Resumable {

    public SuspendBlock(int arity, Resumable completion) {
        super(arity, completion);
    }

    /** Makes a fresh body bound to [completion]. */
    public abstract Resumable create(Object value, Resumable completion);

    @Override
    public Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        Resumable resumable = completion instanceof Resumable ? (Resumable) completion : new Adapter(completion);
        @SuppressWarnings("unchecked")
        Continuation<kotlin.Unit> body = (Continuation<kotlin.Unit>) (Continuation<?>) create(value, resumable);
        return body;
    }

    /** A plain continuation seen as a Resumable. */
    private static final class Adapter implements Resumable {
        private final Continuation<Object> delegate;

        @SuppressWarnings("unchecked")
        Adapter(Continuation<?> delegate) {
            this.delegate = (Continuation<Object>) delegate;
        }

        @Override
        public CoroutineContext getContext() {
            return delegate.getContext();
        }

        @Override
        public void resumeWith(Object result) {
            delegate.resumeWith(result);
        }
    }
}
