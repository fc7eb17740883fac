/*
 * Coroutine body that puts a prepared snapshot into the bookmark view model's list and then passes
 * TRUE to its hasSelection holder.
 */
package app.bookmark;

import kotlinx.coroutines.CoroutineScope;
import app.widget.DiffList;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ReloadAndShowJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookmarkViewModel viewModel;
    public final ArrayList $snapshot;

    public ReloadAndShowJob(BookmarkViewModel bookmarkViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = bookmarkViewModel;
        this.$snapshot = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh job is built per start, carrying the same view model and snapshot.
        return new ReloadAndShowJob(this.viewModel, this.$snapshot, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        DiffList adapter = this.viewModel.getAdapter();
        ArrayList arrayList = this.$snapshot;
        // Items are replaced before the selection value is set, the reverse of ResetListJob, so by
        // the time TRUE is passed the list already holds the snapshot.
        adapter.setItems(arrayList, false);
        this.viewModel.getHasSelection().k(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadAndShowJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
