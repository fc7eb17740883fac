/*
 * Suspend lambda that, after checking its resumed value, tracks HB_Download_result_failed through
 * EventReporter and shows the limit-reached toast.
 */
package app.download;

import app.background.EventReporter;
import app.result.ResultUtils;
import app.browser.ads.ToastHelper;
import com.tools.web.hi.browser.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowDownloadFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowDownloadFailedCoroutine(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is dropped, and copies always get arity 2.
        return new ShowDownloadFailedCoroutine(2, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // Tracking comes first, so a failure in the toast step cannot stop the event from being
        // recorded.
        EventReporter.trackEvent("HB_Download_result_failed", null);
        ToastHelper.toastRes(R.string.hb_error_limit_reached);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast; a non-scope argument throws ClassCastException before any work
        // is done.
        return ((ShowDownloadFailedCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
