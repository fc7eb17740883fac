package app.search;

import com.tools.web.hi.browser.db.RensaTro;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import lib.coroutines.Continuation2;

import lib.coroutines.core.CoroutineScope;

import lib.coroutines.internal.SuspendLambda;

import lib.coroutines.intrinsics.CoroutineSingletons;

import lib.result.ResultUtils;

/**
 * Suspend lambda returning the history DAO's matches for the query captured at construction.
 */
public final class HistoryQueryCoroutine extends SuspendLambda implements Function2 {
    public final String query;

    public HistoryQueryCoroutine(String str, Continuation2 continuation) {
        super(2, continuation);
        this.query = str;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new HistoryQueryCoroutine(this.query, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the database is touched.
        ResultUtils.throwOnFailure(obj);
        return RensaTro.lock.getInstance().historyDao().findByQuery(this.query);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoryQueryCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
