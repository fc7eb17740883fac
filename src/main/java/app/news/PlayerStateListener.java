/*
 * Runs as a two-argument coroutine body: invoke builds a fresh instance through e with the same
 * view model and value, then starts it by calling i with Unit.
 */
package app.news;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that sets the detail screen's loading state if given a value, then returns
 * loadingState().d().
 */
public final class PlayerStateListener extends qb.h_2 implements Function2<Object, Object, Object> {
    public final Boolean $value;
    public final NewsViewModel2 this$0;

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        // obj is not kept; only the continuation is new.
        return new PlayerStateListener(this.this$0, this.$value, continuation);
    }

    public PlayerStateListener(NewsViewModel2 newsViewModel2, Boolean bool, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = newsViewModel2;
        this.$value = bool;
    }

    @Override
    public final Object i(Object obj) {
        // Rethrows if obj is a failed result; on the invoke path it is Unit and passes.
        kotlin.ResultKt.throwOnFailure(obj);
        // A null value leaves the state untouched.
        if (this.$value != null) {
            this.this$0.getLoadingState().k(this.$value);
        }
        return this.this$0.getLoadingState().d();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws.
        return ((PlayerStateListener) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
