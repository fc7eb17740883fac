/*
 * Posts a download notification and makes sure the foreground service exists. The DownloadTask's
 * id is used both as the notification id and as the id passed to ForegroundHelper.start. invoke
 * builds a new instance through create and runs its body immediately; the body has no suspension
 * point and returns Unit. Its code matches NotifyDownloadTask line for line.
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

public final class NotifyDownloadCopyTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadTask state;
    public final Notification notification;

    public NotifyDownloadCopyTask(DownloadTask state, Notification notification, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.notification = notification;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance reuses the same DownloadTask and Notification objects; only the
        // continuation differs.
        return new NotifyDownloadCopyTask(this.state, this.notification, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Application application = AppUtils.getApplication();
        new NotificationPoster(application).post(this.notification, this.state.getId());
        // start is only called when the service is not marked running. A running service is left
        // as it is, and nothing here updates it.
        if (!DownloadForegroundService.running) {
            ForegroundHelper.start(this.state.getId());
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyDownloadCopyTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
