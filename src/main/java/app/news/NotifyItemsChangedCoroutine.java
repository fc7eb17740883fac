package app.news;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that refreshes each listed position in the fragment's news adapter.
 */
public final class NotifyItemsChangedCoroutine extends qb.h_2 implements Function2 {
    public final ArrayList $indexes;
    public final NewsCategoryFragment this$0;

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        return new NotifyItemsChangedCoroutine(this.$indexes, this.this$0, continuation);
    }

    public NotifyItemsChangedCoroutine(ArrayList arrayList, NewsCategoryFragment newsCategoryFragment, ob.c_2 continuation) {
        super(2, continuation);
        this.$indexes = arrayList;
        this.this$0 = newsCategoryFragment;
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        Iterator it = this.$indexes.iterator();
        while (it.hasNext()) {
            int intValue = ((Number) it.next()).intValue();
            // The adapter is read again for every index. A null adapter skips that index without
            // error, so with no adapter the run changes nothing.
            RecyclerView.Adapter newsAdapter = this.this$0.getNewsAdapter();
            if (newsAdapter != null) {
                newsAdapter.notifyItemChanged(intValue);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyItemsChangedCoroutine) e((Lb.D_2) obj, (ob.c_2) obj2)).i(Unit.INSTANCE);
    }
}
