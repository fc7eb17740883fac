/*
 * Coroutine body that hands a prepared file list to a PlaylistViewModel: it replaces the view
 * model's items with the captured list and then sets the loading value to false.
 */
package app.media3;

import java.util.ArrayList;

import app.widget.DiffList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ApplyFileListAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ArrayList list;
    public final PlaylistViewModel playlistViewModel;

    public ApplyFileListAction(PlaylistViewModel playlistViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.playlistViewModel = playlistViewModel;
        this.list = arrayList;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Continuation create(@org.jetbrains.annotations.Nullable Object obj, @org.jetbrains.annotations.NotNull Continuation<?> continuation) {
        // Builds a fresh instance bound to the new continuation, carrying over the same view model
        // and list reference.
        return new ApplyFileListAction(this.playlistViewModel, this.list, continuation);
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final Object invokeSuspend(@org.jetbrains.annotations.NotNull Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        PlaylistViewModel playlistViewModel = this.playlistViewModel;
        DiffList items = playlistViewModel.getItems();
        // Items are set before loading is cleared, so whatever reacts to loading turning false
        // finds the new list already in place.
        items.setItems(this.list, false);
        playlistViewModel.getLoading().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }

    @Override
    @org.jetbrains.annotations.Nullable
    public final Object invoke(@org.jetbrains.annotations.NotNull CoroutineScope coroutineScope, @org.jetbrains.annotations.Nullable Continuation<? super Unit> continuation) {
        // Creates a fresh instance and runs it straight away with Unit as the starting result.
        return ((ApplyFileListAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
