/*
 * Coroutine body that replaces the folder view model's item list with a captured snapshot and
 * touches no other state; unlike the bookmark jobs, it sets no selection value.
 */
package app.bookmark;

import kotlinx.coroutines.CoroutineScope;
import app.widget.DiffList;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReloadItemsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FolderViewModel viewModel;
    public final ArrayList $snapshot;

    public ReloadItemsJob(FolderViewModel folderViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = folderViewModel;
        this.$snapshot = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadItemsJob(this.viewModel, this.$snapshot, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        DiffList itemAdapter = this.viewModel.getItemAdapter();
        ArrayList arrayList = this.$snapshot;
        // The same snapshot object is passed on each run, so a restarted job shows the list
        // captured at construction, not a newer one.
        itemAdapter.setItems(arrayList, false);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws before the body runs.
        return ((ReloadItemsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
