package app.news;

import com.tools.web.hi.browser.ui.news.NewsDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that finishes the captured NewsDetailActivity. Each invoke builds a new instance
 * before running it.
 */
public final class FinishActivityCoroutine extends qb.h_2 implements Function2 {
    public final NewsDetailActivity $this_run;

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        return new FinishActivityCoroutine(this.$this_run, continuation);
    }

    public FinishActivityCoroutine(NewsDetailActivity newsDetailActivity, ob.c_2 continuation) {
        super(2, continuation);
        this.$this_run = newsDetailActivity;
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        this.$this_run.finish();
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FinishActivityCoroutine) e((Lb.D_2) obj, (ob.c_2) obj2)).i(Unit.INSTANCE);
    }
}
