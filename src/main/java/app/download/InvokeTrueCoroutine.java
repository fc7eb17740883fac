/*
 * Suspend lambda that reports success through a ResultCallback, passing true and the current
 * element of a shared ObjectRef.
 */
package app.download;

import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeTrueCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResultCallback callback;
    public final ObjectRef holder;

    public InvokeTrueCoroutine(ResultCallback resultCallback, ObjectRef objectRef, Continuation continuation2) {
        super(2, continuation2);
        this.callback = resultCallback;
        this.holder = objectRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The callback and the same ObjectRef are handed on, so a copy does not freeze the
        // element's value.
        return new InvokeTrueCoroutine(this.callback, this.holder, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // The element is read at this point, not at construction, so whatever was stored last is
        // delivered, null included.
        this.callback.invoke(Boolean.TRUE, this.holder.element);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeTrueCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
