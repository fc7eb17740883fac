/*
 * Coroutine body that replaces a TabsViewModel's item list with a captured ArrayList and then
 * passes Boolean.FALSE to the object from getLoading, the same object ShowLoadingJob passes TRUE
 * to. invoke builds a fresh copy through e and runs i.
 */
package app.feed;

import java.util.ArrayList;

import app.widget.DiffList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReplaceListJob extends qb.h_2 implements Function2<Object, Object, Object> {
    /**
     * e passes this same list object to each copy, and i hands that object to setItems with false
     * as the second flag.
     */
    public final ArrayList $list;
    public final TabsViewModel this$0;

    public ReplaceListJob(TabsViewModel tabsViewModel, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = tabsViewModel;
        this.$list = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ReplaceListJob(this.this$0, this.$list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ReplaceListJob) e(obj, (kotlin.coroutines.Continuation) continuation)).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TabsViewModel tabsViewModel = this.this$0;
        DiffList itemList = tabsViewModel.getItemList();
        ArrayList list = this.$list;
        // The items are set before the loading call, so the change of the loading value comes only
        // after the new items are in place.
        itemList.setItems(list, false);
        tabsViewModel.getLoading().l(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
