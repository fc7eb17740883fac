/*
 * Suspend lambda that posts a fixed notification and starts the download foreground service when
 * it is not running, taking the id from the StreamInfo held in a ref. Both post and start read the
 * ref's state field directly. invoke creates a fresh instance that shares the same ref and
 * notification, then runs its body straight away; the body has no suspension point and returns
 * Unit.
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

import kotlin.jvm.internal.Ref.ObjectRef;

import app.result.ResultUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * The StreamInfo is read from a ref when the body runs, so a later reassignment of the ref is
 * seen. The notification itself is fixed.
 */
public final class NotifyWrappedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectRef holder;
    public final Notification notification;

    public NotifyWrappedTask(ObjectRef holder, Notification notification, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.notification = notification;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance gets the same ObjectRef, so it and the original see one shared element.
        return new NotifyWrappedTask(this.holder, this.notification, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        Application application = AppUtils.getApplication();
        // A non-StreamInfo element throws ClassCastException here, before anything is posted.
        new NotificationPoster(application).post(this.notification, ((StreamInfo) this.holder.element).state);
        if (!DownloadForegroundService.running) {
            // The ref is read again here rather than reused from the post call, so both reads must
            // find a StreamInfo.
            ForegroundHelper.start(((StreamInfo) this.holder.element).state);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyWrappedTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
