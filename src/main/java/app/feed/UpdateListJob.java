package app.feed;

import java.util.List;

import app.widget.DiffList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UpdateListJob extends qb.h_2 implements Function2 {
    public final zb.A_2 $list;
    public final NewsFeedViewModel this$0;

    public UpdateListJob(NewsFeedViewModel newsFeedViewModel, zb.A_2 objectRef, ob.c_2 continuation) {
        super(2, continuation);
        this.this$0 = newsFeedViewModel;
        this.$list = objectRef;
    }

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        // Each call yields a new job that shares this view model and the same $list holder.
        return new UpdateListJob(this.this$0, this.$list, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UpdateListJob) e(obj, (ob.c_2) continuation)).i(Unit.a);
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        DiffList items = this.this$0.getItems();
        // Read when the job runs, so a list stored into $list after construction is the one
        // applied.
        List list = (List) this.$list.n;
        int defaultFlags = DiffList.defaultFlags;
        items.setItems(list, false);
        return Unit.a;
    }
}
