/*
 * Coroutine body that publishes a DetailModel on a NewsViewModel2 and then sets its loading state
 * to false. e rebuilds it with the same view model and model, and invoke runs it with Unit. i does
 * both steps in one pass without suspending.
 */
package app.news;

import app.data.DetailModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetStateCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public final DetailModel $value2;
    public final NewsViewModel2 this$0;

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResetStateCoroutine(this.this$0, this.$value2, continuation);
    }

    public ResetStateCoroutine(NewsViewModel2 newsViewModel2, DetailModel detailModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = newsViewModel2;
        this.$value2 = detailModel;
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NewsViewModel2 newsViewModel2 = this.this$0;
        // The news value is handed over before the loading value, and that order holds for
        // anything that watches both.
        newsViewModel2.getNewsLive().k(this.$value2);
        newsViewModel2.getLoadingState().k(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
