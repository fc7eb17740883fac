/*
 * Coroutine body that starts showing a full-screen ad for a session. It replaces any running
 * display timer with a new one that fires AdTimeoutTask after the session's retry delay. It then
 * asks the adapter to show on the activity and reports -20012 to the session when that call
 * returns false.
 */
package ads.mediation;

import android.app.Activity;

import java.util.HashMap;
import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model.AdRequestInfo;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class StartAdShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FullScreenAd $adManager;
    public final Activity $activity;
    public final BaseAdAdapter $spec;

    @Override // app.coroutines.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        BaseAdAdapter baseAdAdapter = this.$spec;
        Activity activity = this.$activity;
        return new StartAdShowCoroutine(this.$adManager, baseAdAdapter, activity, continuation);
    }

    public StartAdShowCoroutine(FullScreenAd adShowSession, BaseAdAdapter baseAdAdapter, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.$adManager = adShowSession;
        this.$spec = baseAdAdapter;
        this.$activity = activity;
    }

    @Override // app.coroutines.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        AbstractAdSession abstractAdSession = this.$adManager;
        // Cancelling first keeps only one display timer pending per session.
        abstractAdSession.cancelDisplayTimer();
        Timer timer = new Timer();
        abstractAdSession.displayTimer = timer;
        // The timer is armed before showing, so a show that never completes still ends in the
        // timeout task.
        timer.schedule(new AdTimeoutTask(abstractAdSession, 1), abstractAdSession.retryDelayMillis);
        HashMap hashMap = new HashMap();
        AdRequestInfo adRequestInfo = abstractAdSession.adInfo;
        hashMap.put("b1oj", adRequestInfo.requestKey);
        hashMap.put("f6qu", new Long(adRequestInfo.sourceTime));
        // A false return means the adapter could not start the show; the timer keeps running
        // regardless.
        if (!this.$spec.showAd(this.$activity)) {
            abstractAdSession.reportError(-20012, "ERROR_AD_SHOW_CALL");
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StartAdShowCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
