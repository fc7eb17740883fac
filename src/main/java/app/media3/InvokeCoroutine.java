/*
 * Suspend lambda that calls a one-argument callback with whatever a shared Ref holds at the moment
 * the body runs. invoke builds a fresh copy through create with the same callback and ref, runs it
 * at once and returns Unit.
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

public final class InvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 action;
    public final Ref.ObjectRef valueRef;

    public InvokeCoroutine(Function1 fn, Ref.ObjectRef v, Continuation continuation) {
        super(2, continuation);
        this.action = fn;
        this.valueRef = v;
    }

    @Override
    public Continuation create(Object o, Continuation continuation) {
        return new InvokeCoroutine(action, valueRef, continuation);
    }

    @Override
    public Object invokeSuspend(Object o) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        // Because element is read here and not in the constructor, a value stored after creation
        // is the one passed on; a null element is passed on unchanged.
        Object data = valueRef.element;
        action.invoke(data);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return (
             (InvokeCoroutine)
            create(
                 o,
                 (Continuation) o2)
        )
        .invokeSuspend(Unit.INSTANCE);
    }
}
