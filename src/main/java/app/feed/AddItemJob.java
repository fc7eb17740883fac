/*
 * Coroutine body that inserts one element into the news feed view model's DiffList at a given
 * position. invoke builds a fresh copy through e and runs i on it, and i does the insert and
 * returns Unit.
 */
package app.feed;

import app.widget.DiffList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddItemJob extends qb.h_2 implements Function2<Object, Object, Object> {
    /**
     * Both holders are read when i runs, not when the job is built, so any change made to either
     * one before then decides the position and the item that get inserted.
     */
    public final kotlin.jvm.internal.Ref.IntRef $index;
    public final kotlin.jvm.internal.Ref.ObjectRef $target;
    public final NewsFeedViewModel this$0;

    public AddItemJob(NewsFeedViewModel newsFeedViewModel, kotlin.jvm.internal.Ref.IntRef intRef, kotlin.jvm.internal.Ref.ObjectRef objectRef, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = newsFeedViewModel;
        this.$index = intRef;
        this.$target = objectRef;
    }

    /**
     * e ignores its first argument and copies the three captured references into a new job bound
     * to the given continuation.
     */
    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AddItemJob(this.this$0, this.$index, this.$target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((AddItemJob) e(obj, (kotlin.coroutines.Continuation) continuation)).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DiffList items = this.this$0.getItems();
        int i = this.$index.element;
        Object itemInfo = this.$target.element;
        items.add(i, itemInfo);
        return Unit.INSTANCE;
    }
}
