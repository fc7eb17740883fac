package app.news;

import app.data.DetailModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that passes one DetailModel to the message LiveData.
 */
public final class PostValueCoroutine extends qb.h_2 implements Function2 {
    public final DetailModel $value3;
    public final NewsViewModel this$0;

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        return new PostValueCoroutine(this.this$0, this.$value3, continuation);
    }

    public PostValueCoroutine(NewsViewModel newsViewModel, DetailModel detailModel, ob.c_2 continuation) {
        super(2, continuation);
        this.this$0 = newsViewModel;
        this.$value3 = detailModel;
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        // The value, null included, is passed on unchanged.
        this.this$0.getMessageLiveData().k(this.$value3);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostValueCoroutine) e((Lb.D_2) obj, (ob.c_2) obj2)).i(Unit.INSTANCE);
    }
}
