/*
 * Suspend lambda that hands the current content of a shared value ref to a callback, then submits
 * a shared list to BatchQueue if that list is not empty. Both refs are read when the body runs, so
 * the values assigned to them last are the ones used. Each invoke runs on a fresh copy made by
 * create.
 */
package app.media3;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class InvokeAndFlushCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 action;
    public final Ref.ObjectRef valueRef;
    public final Ref.ObjectRef listRef;

    public InvokeAndFlushCoroutine(Function1 fn, Ref.ObjectRef v, Ref.ObjectRef list, Continuation continuation) {
        super(2, continuation);
        this.action = fn;
        this.valueRef = v;
        this.listRef = list;
    }

    @Override
    public Continuation create(Object o, Continuation continuation) {
        Ref.ObjectRef v = valueRef;
        Ref.ObjectRef list = listRef;
        return new InvokeAndFlushCoroutine(
            action, v, list, continuation);
    }

    @Override
    public Object invokeSuspend(Object o) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        Object v = valueRef.element;
        action.invoke(v);
        // The size is read after action returns, so the check sees the list as the action left it;
        // listRef must hold a non-null ArrayList or this cast or call fails.
        int size = ((ArrayList) listRef.element).size();
        if (size > 0) {
            BatchQueue.submit((List) listRef.element);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return (
             (InvokeAndFlushCoroutine)
            create(
                 o,
                 (Continuation) o2)
        )
        .invokeSuspend(Unit.INSTANCE);
    }
}
