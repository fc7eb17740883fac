/*
 * Suspend lambda whose constructor fixes both the StreamInfo and the notification. invoke passes
 * the continuation to create, which builds a new instance from the same two values, and runs that
 * instance's body at once. The body never suspends, so the result is always Unit.
 */
package download.notify;

import app.data.StreamInfo;

import kotlinx.coroutines.CoroutineScope;

import android.app.Application;
import android.app.Notification;

import app.util2.AppUtils;

import com.tools.web.hi.browser.download.DownloadForegroundService;

import kotlin.coroutines.Continuation;

import foreground.ForegroundHelper;


import notification.NotificationPoster;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.result.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Same behaviour as NotifyForegroundTask: post under StreamInfo.state, then start the foreground
 * service only when it is not already running.
 */
public final class NotifyForegroundIdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StreamInfo state;
    public final Notification notification;

    public NotifyForegroundIdTask(StreamInfo state, Notification notification, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.notification = notification;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The StreamInfo reference is passed on, so both instances read the same object's current
        // state.
        return new NotifyForegroundIdTask(this.state, this.notification, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Application application = AppUtils.getApplication();
        // getState supplies the notification id and is called again below for the service id.
        new NotificationPoster(application).post(this.notification, this.state.getState());
        // When the service is already running, nothing more happens and no update call is made.
        if (!DownloadForegroundService.running) {
            ForegroundHelper.start(this.state.getState());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyForegroundIdTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
