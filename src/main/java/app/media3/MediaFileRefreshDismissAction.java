/*
 * Coroutine body for MediaFileAllActivity that shows the rename_name_exists toast, dismisses any
 * progress dialog and turns off the refresh indicator, in that order.
 */
package app.media3;

import com.tools.web.hi.browser.R;
import android.app.Dialog;

import com.tools.web.hi.browser.ui.file.MediaFileAllActivity;

import app.browser.ads.ToastHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MediaFileRefreshDismissAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MediaFileAllActivity activity;

    public MediaFileRefreshDismissAction(MediaFileAllActivity mediaFileAllActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mediaFileAllActivity;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Continuation create(@org.jetbrains.annotations.Nullable Object obj, @org.jetbrains.annotations.NotNull Continuation<?> continuation) {
        return new MediaFileRefreshDismissAction(this.activity, continuation);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull Object obj) {
        // A failed result is rethrown here, before any UI is touched.
        ResultKt.throwOnFailure(obj);
        MediaFileAllActivity mediaFileAllActivity = this.activity;
        ToastHelper.showToastRes(mediaFileAllActivity, R.string.rename_name_exists);
        // Only a dialog that exists is dismissed; a null field skips this step.
        Dialog dialog = mediaFileAllActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Refreshing is set to false unconditionally, leaving the list idle even when no dialog
        // was open.
        MediaFileAllActivity.viewBinding(mediaFileAllActivity).refreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public final Object invoke(@org.jetbrains.annotations.NotNull CoroutineScope coroutineScope, @org.jetbrains.annotations.Nullable Continuation<? super Unit> continuation) {
        return ((MediaFileRefreshDismissAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
