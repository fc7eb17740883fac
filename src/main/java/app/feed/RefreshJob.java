/*
 * Coroutine body that calls refresh on a MediaItemViewModel and returns Unit. invoke builds a
 * fresh copy through e, bound to the given continuation, and runs i on it.
 */
package app.feed;

import app.media3.MediaItemViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshJob extends qb.h_2 implements Function2<Object, Object, Object> {
    public final MediaItemViewModel $repository;

    public RefreshJob(MediaItemViewModel mediaItemViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$repository = mediaItemViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RefreshJob(this.$repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((RefreshJob) e(obj, (kotlin.coroutines.Continuation) continuation)).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the incoming result holds one; invoke passes Unit, so from there
        // the call goes on to the refresh.
        kotlin.ResultKt.throwOnFailure(obj);
        this.$repository.refresh();
        return Unit.INSTANCE;
    }
}
