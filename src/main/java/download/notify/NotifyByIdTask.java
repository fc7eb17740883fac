/*
 * Posts one notification under a fixed id and, if the download foreground service is running, asks
 * ForegroundHelper to update it. The id is captured at construction, while the notification is
 * read from its ref when the body runs. invoke creates a fresh instance with the given
 * continuation and runs the body at once; the body never suspends and returns Unit.
 */
package download.notify;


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

import kotlin.jvm.internal.Ref.ObjectRef;

import app.result.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NotifyByIdTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int notificationId;
    public final ObjectRef notificationSource;

    public NotifyByIdTask(int n, ObjectRef objectRef, Continuation continuation) {
        super(2, continuation);
        this.notificationId = n;
        this.notificationSource = objectRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The int id is copied by value, while the ref is shared between the original and the
        // copy.
        return new NotifyByIdTask(this.notificationId, this.notificationSource, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Application application = AppUtils.getApplication();
        // An element that is not a Notification throws ClassCastException here, so nothing is
        // posted.
        new NotificationPoster(application).post((Notification) this.notificationSource.element, this.notificationId);
        // When the service is not running, no service is started; only a running one is updated.
        if (DownloadForegroundService.running) {
            ForegroundHelper.update(true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation2) {
        return ((NotifyByIdTask) create((CoroutineScope) obj, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }
}
