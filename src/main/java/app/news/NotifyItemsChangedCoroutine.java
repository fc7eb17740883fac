/*
 * Coroutine body that asks the adapter of a NewsCategoryFragment to redraw the rows at a captured
 * list of indexes. e rebuilds it with the same list and fragment, and invoke runs it with Unit. i
 * walks the list in order and calls notifyItemChanged for each index.
 */
package app.news;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotifyItemsChangedCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public final ArrayList $indexes;
    public final NewsCategoryFragment this$0;

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new NotifyItemsChangedCoroutine(this.$indexes, this.this$0, continuation);
    }

    public NotifyItemsChangedCoroutine(ArrayList arrayList, NewsCategoryFragment newsCategoryFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$indexes = arrayList;
        this.this$0 = newsCategoryFragment;
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // An empty list does nothing, and a repeated index is notified once per occurrence.
        Iterator it = this.$indexes.iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            // The adapter is looked up again for each index; when it is null, that index is
            // skipped and the loop goes on.
            RecyclerView.Adapter newsAdapter = this.this$0.getNewsAdapter();
            if (newsAdapter != null) {
                newsAdapter.notifyItemChanged(intValue);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyItemsChangedCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
