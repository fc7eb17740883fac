/*
 * Suspend lambda that reports a list together with a start value and an end value to a
 * three-argument listener. The two longs live in shared Ref.LongRef holders and are read and boxed
 * only when the body runs, so later writes to them by the creating code are seen. Each invoke
 * makes a fresh copy through create and runs it at once.
 */
package app.media3;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;

public final class NotifyRangeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function3 listener;
    public final ArrayList items;
    public final Ref.LongRef startRef;
    public final Ref.LongRef endRef;

    public NotifyRangeCoroutine(Function3 sink, ArrayList list, Ref.LongRef start, Ref.LongRef end, Continuation continuation) {
        super(2, continuation);
        this.listener = sink;
        this.items = list;
        this.startRef = start;
        this.endRef = end;
    }

    @Override
    public Continuation create(Object o, Continuation continuation) {
        Ref.LongRef a = startRef;
        Ref.LongRef b = endRef;
        NotifyRangeCoroutine coroutine = new NotifyRangeCoroutine(
            listener, items, a, b, continuation);
        return coroutine;
    }

    @Override
    public Object invokeSuspend(Object o) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        long start = startRef.element;
        Long car = Long.valueOf(start);
        long end = endRef.element;
        Long cdr = Long.valueOf(end);
        // For example, startRef 1000 and endRef 5000 reach the listener as (items, 1000L, 5000L),
        // and items is the same list object, not a copy.
        listener.invoke(items, car, cdr);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        return (
             (NotifyRangeCoroutine)
            create(
                 o,
                 (Continuation) o2)
        )
        .invokeSuspend(Unit.INSTANCE);
    }
}
