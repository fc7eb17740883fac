/*
 * Coroutine body that looks up history entries for one query string through the shared database's
 * history DAO and returns what findByQuery gives back. invoke makes a fresh instance through
 * create, bound to the given continuation, then runs invokeSuspend with Unit. The body never
 * returns the suspended marker, so it finishes in one step.
 */
package app.search;

import com.tools.web.hi.browser.db.RensaTro;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.result.ResultUtils;

public final class HistoryQueryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;

    public HistoryQueryCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.query = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies only the query into the new instance, so invoke runs the same lookup under the
        // new continuation.
        return new HistoryQueryCoroutine(this.query, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The query is handed over unchecked, so a null or empty string goes straight to
        // findByQuery.
        return RensaTro.lock.getInstance().historyDao().findByQuery(this.query);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((HistoryQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
