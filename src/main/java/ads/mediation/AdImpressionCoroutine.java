/*
 * Coroutine body that, when run, calls onStart on the session's adDelegate with the session's
 * infoCache. e makes a fresh copy bound to a new continuation, and invoke builds such a copy and
 * runs it at once with Unit.
 */
package ads.mediation;

import app.listener.ProgressListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdImpressionCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public final double $price;
    public final AbstractAdSession this$0;

    public AdImpressionCoroutine(AbstractAdSession abstractAdSession, double d, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = abstractAdSession;
        this.$price = d;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new AdImpressionCoroutine(this.this$0, this.$price, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return new AdImpressionCoroutine(this.this$0, this.$price, (kotlin.coroutines.Continuation) obj2).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value handed in carries a failure, so the listener is not called after
        // an error.
        kotlin.ResultKt.throwOnFailure(obj);
        AbstractAdSession session = this.this$0;
        ProgressListener progressListener = session.adDelegate;
        // adDelegate is cleared by BannerAdDelegate.release, and once it is null nothing is
        // reported.
        if (progressListener != null) {
            progressListener.onStart(session.infoCache);
        }
        return Unit.INSTANCE;
    }
}
