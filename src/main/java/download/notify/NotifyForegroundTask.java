/*
 * Posts a notification tied to a StreamInfo and starts the download foreground service for it if
 * the service is not already running. Both values are set once in the constructor. create reuses
 * them with a new continuation, and invoke runs the new instance's body directly, which finishes
 * without suspending and returns Unit. The code matches NotifyForegroundIdTask.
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

public final class NotifyForegroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StreamInfo state;
    public final Notification notification;

    public NotifyForegroundTask(StreamInfo state, Notification notification, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.notification = notification;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotifyForegroundTask(this.state, this.notification, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Application application = AppUtils.getApplication();
        // The id comes from StreamInfo.state.
        new NotificationPoster(application).post(this.notification, this.state.getState());
        // When the service is already running, nothing else happens; unlike NotifyByAttrTask and
        // NotifyByIdTask, no update call is made.
        if (!DownloadForegroundService.running) {
            ForegroundHelper.start(this.state.getState());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyForegroundTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
