/*
 * Coroutine body that passes the info of an ApiResponse to the data state of a ResultsViewModel. e
 * rebuilds it with the same view model and response, and invoke runs it with Unit. i unwraps the
 * response data as a DetailResponse and hands over its getInfo(), or null when the response
 * carries no data.
 */
package app.news;

import app.widget.ObservableValue;

import app.data.remote.ApiResponse;
import app.data.remote.DetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadValueCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public final ApiResponse $it;
    public final ResultsViewModel this$0;

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadValueCoroutine(this.this$0, this.$it, continuation);
    }

    public LoadValueCoroutine(ResultsViewModel resultsViewModel, ApiResponse apiResponse, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = resultsViewModel;
        this.$it = apiResponse;
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ObservableValue dataState = this.this$0.getDataState();
        DetailResponse detailResponse = (DetailResponse) this.$it.getData();
        // A response with null data still reaches the data state, as null, rather than being
        // skipped; the cast requires non-null data to be a DetailResponse.
        dataState.k(detailResponse != null ? detailResponse.getInfo() : null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadValueCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
