package app.news;

import app.data.DetailModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that passes one DetailModel to the message LiveData.
 */
public final class PostValueCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public final DetailModel $value3;
    public final NewsViewModel this$0;

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PostValueCoroutine(this.this$0, this.$value3, continuation);
    }

    public PostValueCoroutine(NewsViewModel newsViewModel, DetailModel detailModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = newsViewModel;
        this.$value3 = detailModel;
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The value, null included, is passed on unchanged.
        this.this$0.getMessageLiveData().k(this.$value3);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostValueCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
