package app.news;

import app.data.DetailModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that publishes a detail and then ends loading.
 */
public final class ResetStateCoroutine extends qb.h_2 implements Function2 {
    public final DetailModel $value2;
    public final NewsViewModel2 this$0;

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        return new ResetStateCoroutine(this.this$0, this.$value2, continuation);
    }

    public ResetStateCoroutine(NewsViewModel2 newsViewModel2, DetailModel detailModel, ob.c_2 continuation) {
        super(2, continuation);
        this.this$0 = newsViewModel2;
        this.$value2 = detailModel;
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        NewsViewModel2 newsViewModel2 = this.this$0;
        // The detail is handed over before loading is set to false.
        newsViewModel2.getNewsLive().k(this.$value2);
        newsViewModel2.getLoadingState().k(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateCoroutine) e((Lb.D_2) obj, (ob.c_2) obj2)).i(Unit.INSTANCE);
    }
}
