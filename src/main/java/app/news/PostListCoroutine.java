package app.news;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that hands the list to the error LiveData. Null or empty lists are passed on
 * unchanged.
 */
public final class PostListCoroutine extends qb.h_2 implements Function2 {
    public final ArrayList $value;
    public final NewsViewModel2 this$0;

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        return new PostListCoroutine(this.this$0, this.$value, continuation);
    }

    public PostListCoroutine(NewsViewModel2 newsViewModel2, ArrayList arrayList, ob.c_2 continuation) {
        super(2, continuation);
        this.this$0 = newsViewModel2;
        this.$value = arrayList;
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        this.this$0.getErrorLive().k(this.$value);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostListCoroutine) e((Lb.D_2) obj, (ob.c_2) obj2)).i(Unit.INSTANCE);
    }
}
