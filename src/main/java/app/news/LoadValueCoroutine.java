package app.news;

import androidx.lifecycle.LiveData;

import app.data.remote.ApiResponse;
import app.data.remote.DetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that passes the response's info to dataState.
 */
public final class LoadValueCoroutine extends qb.h_2 implements Function2 {
    public final ApiResponse $it;
    public final ResultsViewModel this$0;

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        return new LoadValueCoroutine(this.this$0, this.$it, continuation);
    }

    public LoadValueCoroutine(ResultsViewModel resultsViewModel, ApiResponse apiResponse, ob.c_2 continuation) {
        super(2, continuation);
        this.this$0 = resultsViewModel;
        this.$it = apiResponse;
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        LiveData dataState = this.this$0.getDataState();
        DetailResponse detailResponse = (DetailResponse) this.$it.getData();
        // A response without data still publishes null rather than skipping the update, so
        // observers see the empty case too.
        dataState.k(detailResponse != null ? detailResponse.getInfo() : null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadValueCoroutine) e((Lb.D_2) obj, (ob.c_2) obj2)).i(Unit.INSTANCE);
    }
}
