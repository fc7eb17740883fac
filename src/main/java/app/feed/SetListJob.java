/*
 * Coroutine body with the same effect as ReplaceListJob: it sets a TabsViewModel's item list from
 * a captured ArrayList, with false as the second flag, then passes Boolean.FALSE to the object
 * from getLoading. invoke builds a fresh copy through e and runs i.
 */
package app.feed;

import java.util.ArrayList;

import app.widget.DiffList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetListJob extends qb.h_2 implements Function2<Object, Object, Object> {
    public final ArrayList $list;
    public final TabsViewModel this$0;

    public SetListJob(TabsViewModel tabsViewModel, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = tabsViewModel;
        this.$list = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SetListJob(this.this$0, this.$list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SetListJob) e(obj, (kotlin.coroutines.Continuation) continuation)).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TabsViewModel tabsViewModel = this.this$0;
        DiffList itemList = tabsViewModel.getItemList();
        ArrayList arrayList = this.$list;
        // Items first, loading second: the same order as ReplaceListJob, so the loading call
        // always follows the list update.
        itemList.setItems(arrayList, false);
        tabsViewModel.getLoading().l(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
