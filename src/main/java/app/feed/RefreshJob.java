package app.feed;

import app.media3.MediaItemViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshJob extends qb.h_2 implements Function2 {
    public final MediaItemViewModel $repository;

    public RefreshJob(MediaItemViewModel mediaItemViewModel, ob.c_2 continuation) {
        super(2, continuation);
        this.$repository = mediaItemViewModel;
    }

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        // Copies keep the same view model, so any copy refreshes the same instance.
        return new RefreshJob(this.$repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RefreshJob) e(obj, (ob.c_2) continuation)).i(Unit.a);
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        // Holds nothing but the view model, so every run repeats the refresh.
        this.$repository.refresh();
        return Unit.a;
    }
}
