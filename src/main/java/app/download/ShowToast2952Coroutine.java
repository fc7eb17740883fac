/*
 * Suspend lambda whose body validates the resumed value and then shows the
 * unauthorized-content-detected error toast.
 */
package app.download;

import app.browser.ads.ToastHelper;
import app.result.ResultUtils;
import com.tools.web.hi.browser.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowToast2952Coroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ShowToast2952Coroutine(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is dropped, and arity 2 is always passed.
        return new ShowToast2952Coroutine(2, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        ToastHelper.toastRes(R.string.dw_error_unauthorized_content_detected);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Invocation makes a fresh instance and runs it with Unit; an argument that is not a
        // CoroutineScope throws ClassCastException.
        return ((ShowToast2952Coroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
