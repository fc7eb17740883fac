/*
 * A coroutine body that appends a captured list to the view model's primary items. create copies
 * the captured model and list onto a new continuation, and invoke builds one of these and runs it
 * with Unit.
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

public final class AddAllJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList $items;
    public final SearchViewModel this$0;

    public AddAllJob(SearchViewModel searchViewModel, ArrayList arrayList, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = searchViewModel;
        this.$items = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new AddAllJob(this.this$0, this.$items, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, not used; Unit is passed as the resume value of a fresh
        // run.
        return ((AddAllJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure carried by the resume value is handed to throwOnFailure before the list is
        // touched.
        ResultUtils.throwOnFailure(obj);
        // The same list object is added on every run, so running this job twice appends its items
        // twice.
        this.this$0.getPrimaryItems().addAll(this.$items);
        return Unit.INSTANCE;
    }
}
