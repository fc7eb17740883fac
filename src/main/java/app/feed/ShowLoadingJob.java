package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowLoadingJob extends qb.h_2 implements Function2 {
    public final TabsViewModel this$0;

    public ShowLoadingJob(TabsViewModel tabsViewModel, ob.c_2 continuation) {
        super(2, continuation);
        this.this$0 = tabsViewModel;
    }

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        // Copies target the same view model.
        return new ShowLoadingJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ShowLoadingJob) e(obj, (ob.c_2) continuation)).i(Unit.a);
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        // Only raises the loading flag; ReplaceListJob and SetListJob lower it again after setting
        // items.
        this.this$0.getLoading().l(Boolean.TRUE);
        return Unit.a;
    }
}
