/*
 * Suspend lambda that reports failure through a ResultCallback by invoking it with false and null,
 * then returns Unit.
 */
package app.download;

import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeFalseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback callback;

    public InvokeFalseCoroutine(ResultCallback resultCallback, Continuation continuation2) {
        super(2, continuation2);
        this.callback = resultCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Every copy shares the original callback object.
        return new InvokeFalseCoroutine(this.callback, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // The second argument is always null on this path, so the callback must accept null
        // whenever the first argument is false.
        this.callback.invoke(Boolean.FALSE, null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast and never stored; a value of another type fails the cast.
        return ((InvokeFalseCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
