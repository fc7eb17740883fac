package qb;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The join for the coroutine lambda base under its shrunk name: Kotlin cannot extend the internal
 * SuspendLambda, so the app's lambdas extend this class, which hands create to e and invokeSuspend to i.
 */
public abstract class h_2 extends SuspendLambda {
    public h_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) e(value, (Continuation) completion);
    }

    /** create(value, completion); lambdas that take an argument override it. */
    public Continuation e(Object value, Continuation completion) {
        return super.create(value, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return i(result);
    }

    /** invokeSuspend(result). */
    public abstract Object i(Object result);
}
