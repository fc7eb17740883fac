/*
 * Coroutine body that issues a single delete through the downloadDao of the database instance
 * obtained from RensaTro.lock.
 */
package app.media3;

import com.tools.web.hi.browser.db.RensaTro;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Deletes the view model's download record (its StreamInfo) from the database.
 */
public final class ClearHistoryAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final MediaItemViewModel viewModel;

    /**
     * Keeps only the view model, so the entity to delete is read from it when the body runs, not
     * when the action is created.
     */
    public ClearHistoryAction(MediaItemViewModel mediaItemViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mediaItemViewModel;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Continuation create(@org.jetbrains.annotations.Nullable Object obj, @org.jetbrains.annotations.NotNull Continuation<?> continuation) {
        // Builds a fresh instance for the new continuation with the same view model.
        return new ClearHistoryAction(this.viewModel, continuation);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull Object obj) {
        ResultKt.throwOnFailure(obj);
        // There is no suspension point, so the delete runs entirely on whatever dispatcher the
        // caller launches this on.
        RensaTro.lock.getInstance().downloadDao().delete(this.viewModel.getEntity());
        return Unit.INSTANCE;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public final Object invoke(@org.jetbrains.annotations.NotNull CoroutineScope coroutineScope, @org.jetbrains.annotations.Nullable Continuation<? super Unit> continuation) {
        return ((ClearHistoryAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
