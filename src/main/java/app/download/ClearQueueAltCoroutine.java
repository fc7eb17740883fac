/*
 * Suspend lambda that checks its resumed value through ResultUtils, calls Logger2.clear and
 * returns Unit.
 */
package app.download;

import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearQueueAltCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ClearQueueAltCoroutine(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is ignored and arity 2 is always used, whatever the original was
        // built with.
        return new ClearQueueAltCoroutine(2, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Logger2.clear();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs its body at once with Unit.
        return ((ClearQueueAltCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
