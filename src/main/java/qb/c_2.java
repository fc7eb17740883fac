package qb;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The join for the suspend-function continuation base under its shrunk name: it extends
 * ContinuationImpl and hands invokeSuspend to i.
 */
public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return i(result);
    }

    /** invokeSuspend(result). */
    public abstract Object i(Object result);
}
