/*
 * A coroutine body that hands a captured list to the view model's history adapter through setItems
 * with false. create copies the model and list onto a new continuation. invoke builds one of these
 * and runs it with Unit, without using the scope.
 */
package search;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.result.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

import app.widget.DiffList;

public final class SaveListJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList $items;
    public final SearchViewModel this$0;

    public SaveListJob(SearchViewModel searchViewModel, ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = searchViewModel;
        this.$items = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SaveListJob(this.this$0, this.$items, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveListJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the resume value is passed to throwOnFailure before the adapter is
        // touched.
        ResultUtils.throwOnFailure(obj);
        // The adapter is fetched at run time, so it is the one the view model holds when the job
        // runs, not when it was created.
        DiffList diffList = this.this$0.getHistoryAdapter();
        ArrayList items = this.$items;
        // The captured list object itself is handed over, so later changes to it by the caller can
        // reach the adapter's data.
        diffList.setItems(items, false);
        return Unit.INSTANCE;
    }
}
