/*
 * Coroutine body that posts a notification and refreshes the download foreground service. The id
 * and the notification both come from shared refs and are read when the body runs, not when the
 * task is built. invoke makes a copy through create with the given continuation and runs it
 * straight away. Nothing suspends, so Unit is returned at once.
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

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.result.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NotifyByAttrTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IntRef idSource;
    public final ObjectRef notificationSource;

    public NotifyByAttrTask(IntRef intRef, ObjectRef objectRef, Continuation continuation) {
        super(2, continuation);
        this.idSource = intRef;
        this.notificationSource = objectRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy shares the same IntRef and ObjectRef, so every copy sees the current values.
        return new NotifyByAttrTask(this.idSource, this.notificationSource, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Application application = AppUtils.getApplication();
        // An element that is not a Notification throws ClassCastException before anything is
        // posted.
        new NotificationPoster(application).post((Notification) this.notificationSource.element, this.idSource.element);
        // Unlike the DownloadTask and StreamInfo tasks here, this only updates a running service
        // and never starts one.
        if (DownloadForegroundService.running) {
            ForegroundHelper.update(true);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object continuation2) {
        return ((NotifyByAttrTask) create((CoroutineScope) obj, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }
}
