/*
 * Coroutine body that passes Boolean.TRUE to a TabsViewModel's getLoading object and returns Unit.
 * ReplaceListJob and SetListJob pass FALSE to that same object after setting the list.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowLoadingJob extends qb.h_2 implements Function2<Object, Object, Object> {
    public final TabsViewModel this$0;

    public ShowLoadingJob(TabsViewModel tabsViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        // The view model is the only captured value, and e copies it into each new job.
        this.this$0 = tabsViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ShowLoadingJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowLoadingJob) e(obj, (kotlin.coroutines.Continuation) continuation)).i(Unit.INSTANCE);
    }

    /**
     * Has no suspending call, so it always returns Unit.
     */
    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        this.this$0.getLoading().l(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
