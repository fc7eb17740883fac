package app.home.background;

import app.util2.AppUtils;

import com.tools.web.hi.browser.push.ForegroundService;
import com.tools.web.hi.browser.ui.home.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartForegroundServiceCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public StartForegroundServiceCoroutine(MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);

        this.activity = mainActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        // The new instance keeps the same activity reference.
        return new StartForegroundServiceCoroutine(this.activity, continuation);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        boolean isRunning = ForegroundService.running;

        // Each run schedules the static notification with true, whatever isRunning holds.
        AppUtils.scheduleStaticNotify(this.activity, true);

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // obj must be an kotlinx.coroutines.CoroutineScope and obj2 an kotlin.coroutines.Continuation. Any other type throws ClassCastException.
        return ((StartForegroundServiceCoroutine) e((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).i(Unit.INSTANCE);
    }
}
