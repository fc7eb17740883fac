package app.home.background;

import app.util2.AppUtils;

import com.tools.web.hi.browser.push.ForegroundService;
import com.tools.web.hi.browser.ui.home.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StartForegroundServiceCoroutine extends qb.h_2 implements Function2 {
    public final MainActivity activity;

    public StartForegroundServiceCoroutine(MainActivity mainActivity, ob.c_2 continuation) {
        super(2, continuation);

        this.activity = mainActivity;
    }

    @Override
    public final ob.c_2 e(Object obj, ob.c_2 continuation) {
        // The new instance keeps the same activity reference.
        return new StartForegroundServiceCoroutine(this.activity, continuation);
    }

    @Override
    public final Object i(Object obj) {
        pb.a_2 coroutineSingletons = pb.a_2.COROUTINE_SUSPENDED;
        j6.b_2.q(obj);
        boolean isRunning = ForegroundService.isRunning;

        // Each run schedules the static notification with true, whatever isRunning holds.
        AppUtils.scheduleStaticNotify(this.activity, true);

        return Unit.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        // obj must be an Lb.D_2 and obj2 an ob.c_2. Any other type throws ClassCastException.
        return ((StartForegroundServiceCoroutine) e((Lb.D_2) obj, (ob.c_2) obj2)).i(Unit.a);
    }
}
