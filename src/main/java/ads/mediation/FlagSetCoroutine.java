/*
 * A two-argument suspend lambda that sets the adapter's flag to true and completes with Unit
 * without ever suspending. The kind field picks one of two branches that behave the same. create
 * and invoke copy the adapter and kind into a fresh instance, and invoke then runs invokeSuspend
 * on it directly.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.result.ResultUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class FlagSetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Carried into every copy made by create or invoke. Kind 0 and any other value give the same
     * result.
     */
    public final int kind;
    public final NewsAdapter adapter;

    public FlagSetCoroutine(NewsAdapter adapter, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new FlagSetCoroutine(this.adapter, continuation, 0);
            default:
                return new FlagSetCoroutine(this.adapter, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NewsAdapter adapter = this.adapter;
        switch (this.kind) {
            case 0:
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failure result is rethrown before the flag is touched, so a failed start
                // leaves the flag unchanged.
                ResultUtils.throwOnFailure(obj);
                adapter.flag.set(true);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultUtils.throwOnFailure(obj);
                adapter.flag.set(true);
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // invoke ignores its first argument and starts a new instance with the
                // continuation from the second. Unit is passed as the initial result, so
                // throwOnFailure does not throw.
                return new FlagSetCoroutine(this.adapter, (Continuation) obj2, 0).invokeSuspend(Unit.INSTANCE);
            default:
                return new FlagSetCoroutine(this.adapter, (Continuation) obj2, 1).invokeSuspend(Unit.INSTANCE);
        }
    }
}
