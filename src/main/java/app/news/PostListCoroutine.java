/*
 * Coroutine body that hands a captured ArrayList to the holder returned by getErrorLive() of a
 * NewsViewModel2. e builds a fresh instance with the same view model and list, and invoke runs it
 * with Unit. i rethrows any failure passed in, then hands the list over and returns Unit.
 */
package app.news;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostListCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public final ArrayList $value;
    public final NewsViewModel2 this$0;

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PostListCoroutine(this.this$0, this.$value, continuation);
    }

    public PostListCoroutine(NewsViewModel2 newsViewModel2, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = newsViewModel2;
        this.$value = arrayList;
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The list is passed as it is, with no null or empty check.
        this.this$0.getErrorLive().k(this.$value);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostListCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
