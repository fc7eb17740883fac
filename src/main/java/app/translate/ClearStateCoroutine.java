/*
 * Runs as a two-argument suspend block that never suspends. Its body rethrows any failure carried
 * by the resumed value, then passes Boolean.FALSE to k on the owning TranslateViewModel's loading
 * state and returns Unit. ErrorHandler launches it for every kind other than 0.
 */
package app.translate;

import app.coroutines.base.Resumable;
import app.coroutines.lambda.SuspendBlock;
import app.coroutines.state.SuspendState;
import app.result.ResultUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearStateCoroutine extends SuspendBlock implements Function2<Object, Object, Object> {
    public final TranslateViewModel owner;

    @Override
    public final Resumable create(Object obj, Resumable resumable) {
        return new ClearStateCoroutine(owner, resumable);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        owner.getLoadingState().k(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    public ClearStateCoroutine(TranslateViewModel translateViewModel, Resumable resumable) {
        super(2, resumable);
        this.owner = translateViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance bound to the given continuation and runs its body at
        // once with Unit, so calls share no state.
        return ((ClearStateCoroutine) create(obj, (Resumable) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
