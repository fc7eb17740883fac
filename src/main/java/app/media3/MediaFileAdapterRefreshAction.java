/*
 * Coroutine body that ends a refresh on MediaFileAllActivity: it redraws the file list, closes the
 * progress dialog and stops the pull-to-refresh spinner.
 */
package app.media3;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.ui.file.MediaFileAllActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MediaFileAdapterRefreshAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MediaFileAllActivity activity;

    public MediaFileAdapterRefreshAction(MediaFileAllActivity mediaFileAllActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mediaFileAllActivity;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Continuation create(@org.jetbrains.annotations.Nullable Object obj, @org.jetbrains.annotations.NotNull Continuation<?> continuation) {
        return new MediaFileAdapterRefreshAction(this.activity, continuation);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull Object obj) {
        ResultKt.throwOnFailure(obj);
        MediaFileAllActivity mediaFileAllActivity = this.activity;
        // The adapter may not be set yet. In that case the redraw is skipped, but the dialog and
        // spinner are still cleared.
        RecyclerView.Adapter adapter = MediaFileAllActivity.viewBinding(mediaFileAllActivity).listView.getAdapter();
        if (adapter != null) {
            // notifyDataSetChanged rebinds every row, so the list shows whatever data it now
            // holds, however that data changed.
            adapter.notifyDataSetChanged();
        }
        // The dialog field is null when none was shown, and then nothing is dismissed.
        Dialog dialog = mediaFileAllActivity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Runs on every path, so the spinner stops even when there was no adapter or dialog.
        MediaFileAllActivity.viewBinding(mediaFileAllActivity).refreshLayout.setRefreshing(false);
        return Unit.INSTANCE;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public final Object invoke(@org.jetbrains.annotations.NotNull CoroutineScope coroutineScope, @org.jetbrains.annotations.Nullable Continuation<? super Unit> continuation) {
        return ((MediaFileAdapterRefreshAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
