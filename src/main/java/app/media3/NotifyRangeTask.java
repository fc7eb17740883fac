/*
 * Suspend lambda that passes a list and two long bounds, held in shared Ref.LongRef cells, to a
 * three-argument listener. Copies made by create share the listener, the list and both cells, so
 * all of them see the same values; invoke makes such a copy and runs its body immediately.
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

public final class NotifyRangeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function3 listener;
    public final ArrayList items;
    public final Ref.LongRef startRef;
    public final Ref.LongRef endRef;

    public NotifyRangeTask(Function3 sink, ArrayList list, Ref.LongRef a, Ref.LongRef b, Continuation continuation) {
        super(2, continuation);
        this.listener = sink;
        this.items = list;
        this.startRef = a;
        this.endRef = b;
    }

    @Override
    public Continuation create(Object o, Continuation continuation) {
        Ref.LongRef start = startRef;
        Ref.LongRef end = endRef;
        return new NotifyRangeTask(listener, items, start, end, continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons cs = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The bounds are read at run time and boxed as Long: with startRef 0 and endRef 250 the
        // call is listener(items, 0L, 250L), start before end.
        long start = startRef.element;
        Object boxA = Long.valueOf(start);
        long end = endRef.element;
        Object boxB = Long.valueOf(end);
        ArrayList items = this.items;
        listener.invoke(items, boxA, boxB);
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((NotifyRangeTask)create(
             scope,
             (Continuation) continuation))
        .invokeSuspend(Unit.INSTANCE);
    }
}
