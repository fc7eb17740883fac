/*
 * Suspend lambda that passes the current content of a shared Ref to a one-argument callback, with
 * a body that matches InvokeCoroutine. Each invoke makes a new copy through create that shares the
 * same callback and ref, runs it immediately and calls the callback again.
 */
package app.media3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class InvokeOnceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 action;
    public final Ref.ObjectRef valueRef;

    public InvokeOnceCoroutine(Function1 fn, Ref.ObjectRef v, Continuation continuation) {
        super(2, continuation);
        this.action = fn;
        this.valueRef = v;
    }

    @Override
    public Continuation create(Object o, Continuation continuation) {
        return new InvokeOnceCoroutine(action, valueRef, continuation);
    }

    @Override
    public Object invokeSuspend(Object o) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the callback is reached, so the callback never
        // receives a failure.
        ResultKt.throwOnFailure(o);
        Object data = valueRef.element;
        action.invoke(data);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return (
             (InvokeOnceCoroutine)
            create(
                 o,
                 (Continuation) o2)
        )
        .invokeSuspend(Unit.INSTANCE);
    }
}
