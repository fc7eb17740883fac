/*
 * Coroutine body that optionally updates the loading flag of a ResultsViewModel and returns that
 * flag's d(). e rebuilds it with the same view model and Boolean, and invoke runs it with Unit.
 * Unlike the other bodies, i returns the holder's d() rather than Unit.
 */
package app.news;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetFlagCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public final Boolean $it;
    public final ResultsViewModel this$0;

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SetFlagCoroutine(this.this$0, this.$it, continuation);
    }

    public SetFlagCoroutine(ResultsViewModel resultsViewModel, Boolean bool, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$it = bool;
        this.this$0 = resultsViewModel;
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Boolean bool = this.$it;
        // A null Boolean leaves the flag untouched, but d() is still read and returned.
        if (bool != null) {
            this.this$0.getLoadingFlag().k(bool);
        }
        return this.this$0.getLoadingFlag().d();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFlagCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
