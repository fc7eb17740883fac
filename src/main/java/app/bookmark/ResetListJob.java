/*
 * Coroutine body that first passes FALSE to the bookmark view model's hasSelection holder and then
 * replaces its list with a captured snapshot.
 */
package app.bookmark;

import kotlinx.coroutines.CoroutineScope;
import app.widget.DiffList;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ResetListJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarkViewModel viewModel;
    public final ArrayList $snapshot;

    public ResetListJob(BookmarkViewModel bookmarkViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = bookmarkViewModel;
        this.$snapshot = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start builds a new job around the same view model and snapshot.
        return new ResetListJob(this.viewModel, this.$snapshot, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The selection value is cleared before the items change, the opposite order to
        // ReloadAndShowJob.
        this.viewModel.getHasSelection().k(Boolean.FALSE);
        DiffList adapter = this.viewModel.getAdapter();
        ArrayList arrayList = this.$snapshot;
        // The snapshot is handed over by reference, and the false flag is passed through unchanged
        // to DiffList.setItems.
        adapter.setItems(arrayList, false);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetListJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
