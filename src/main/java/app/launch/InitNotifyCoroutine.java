/*
 * Coroutine body that posts a new DownloadEvent on the event bus, then schedules the
 * InitActivity's static notification, without suspending. Each start goes through create, which
 * makes a fresh instance for the same activity, and through invoke, which runs it with Unit.
 */
package app.launch;

import kotlinx.coroutines.CoroutineScope;

import app.download.model.DownloadEvent;
import app.util2.AppUtils;

import com.tools.web.hi.browser.push.ForegroundService;
import com.tools.web.hi.browser.ui.init.InitActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InitNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
	
	public final InitActivity activity;
	
	
	public InitNotifyCoroutine(InitActivity activity, Continuation completion) {
		super(2, completion);
		this.activity = activity;
	}
	
	
	@Override
	public final Object invokeSuspend(Object result) {
		CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failure result is rethrown here, before any event is posted.
		kotlin.ResultKt.throwOnFailure(result);
		
		// The channel key is DownloadEvent's fully qualified class name from getName.
		bus.EventBus.get(DownloadEvent.class.getName()).post(new DownloadEvent());
		
		boolean serviceRunning = ForegroundService.Companion.getRunning();
		AppUtils.scheduleStaticNotify(this.activity, true);
		
		return Unit.INSTANCE;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((InitNotifyCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}
	
	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new InitNotifyCoroutine(this.activity, completion);
	}
	
}
