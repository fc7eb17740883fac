/*
 * Coroutine body that closes the captured NewsDetailActivity. invoke builds a fresh instance
 * through e with the same activity and the given continuation, then runs i with Unit. i rethrows
 * any failure carried in its argument; otherwise it calls finish() and returns Unit without
 * suspending.
 */
package app.news;

import com.tools.web.hi.browser.ui.news.NewsDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FinishActivityCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public final NewsDetailActivity $this_run;

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FinishActivityCoroutine(this.$this_run, continuation);
    }

    public FinishActivityCoroutine(NewsDetailActivity newsDetailActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$this_run = newsDetailActivity;
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is thrown here, so finish() runs only on a successful resume.
        kotlin.ResultKt.throwOnFailure(obj);
        this.$this_run.finish();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FinishActivityCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
