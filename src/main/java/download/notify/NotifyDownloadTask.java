/*
 * Coroutine task that pairs a fixed notification with a DownloadTask. It posts the notification
 * under the task's id, then starts the foreground service with that same id unless the service is
 * already running. Both values are fixed at construction. create only passes them on with a new
 * continuation, and invoke runs the copy without suspending and returns Unit.
 */
package download.notify;

import com.liulishuo.okdownload.DownloadTask;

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

public final class NotifyDownloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadTask state;
    public final Notification notification;

    public NotifyDownloadTask(DownloadTask state, Notification notification, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.notification = notification;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance shares the state and notification of the original; only the
        // continuation differs.
        return new NotifyDownloadTask(this.state, this.notification, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Application application = AppUtils.getApplication();
        // getId is read here for the notification and read again below for ForegroundHelper.start,
        // rather than kept in a local.
        new NotificationPoster(application).post(this.notification, this.state.getId());
        if (!DownloadForegroundService.running) {
            ForegroundHelper.start(this.state.getId());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyDownloadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
