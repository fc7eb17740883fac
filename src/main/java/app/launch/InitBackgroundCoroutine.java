/*
 * Coroutine body that schedules the InitActivity's static notification through
 * AppUtils.scheduleStaticNotify and finishes without suspending. create builds a fresh instance
 * bound to the same activity for each start. invoke runs that instance's invokeSuspend with Unit.
 */
package app.launch;

import kotlinx.coroutines.CoroutineScope;

import com.tools.web.hi.browser.push.ForegroundService;
import com.tools.web.hi.browser.ui.init.InitActivity;

import app.util2.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InitBackgroundCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	
	public final InitActivity activity;
	
	
	public InitBackgroundCoroutine(InitActivity activity, Continuation completion) {
		// Arity 2 matches the (scope, continuation) pair that invoke receives.
		super(2, completion);
		this.activity = activity;
	}
	
	
	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failure result is rethrown here, so a failed start never reaches the scheduling call.
		kotlin.ResultKt.throwOnFailure(result);
		
		boolean serviceRunning = ForegroundService.Companion.getRunning();
		AppUtils.scheduleStaticNotify(this.activity, true);
		
		return Unit.INSTANCE;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((InitBackgroundCoroutine) create((CoroutineScope) p1, (Continuation) p2))
				.invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new InitBackgroundCoroutine(this.activity, completion);
	}
	
}
