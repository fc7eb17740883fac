/*
 * Coroutine body that sets a NewsFeedViewModel's DiffList to the list held in a shared reference,
 * passing false as the second flag. invoke builds a fresh copy through e and runs i.
 */
package app.feed;

import java.util.List;

import app.widget.DiffList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateListJob extends qb.h_2 implements Function2<Object, Object, Object> {
    /**
     * The element is read when i runs, so the list held at that moment is used. It is cast to
     * List, which throws ClassCastException for any other type and lets null through.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef $list;
    public final NewsFeedViewModel this$0;

    public UpdateListJob(NewsFeedViewModel newsFeedViewModel, kotlin.jvm.internal.Ref.ObjectRef objectRef, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = newsFeedViewModel;
        this.$list = objectRef;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new UpdateListJob(this.this$0, this.$list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UpdateListJob) e(obj, (kotlin.coroutines.Continuation) continuation)).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        DiffList items = this.this$0.getItems();
        List list = (List) this.$list.element;
        items.setItems(list, false);
        return Unit.INSTANCE;
    }
}
