/*
 * A coroutine body that runs a QueryFunction, built from the current account id and 10, as a
 * blocking database call on the DAO's primary RensaTro_Impl. It captures no state, so create only
 * needs a new continuation.
 */
package search;

import app.browser.ads.SessionManager;

import com.tools.web.hi.browser.db.RensaTro;
import com.tools.web.hi.browser.db.RensaTro_Impl;

import kotlin.coroutines.Continuation;

import app.db.DbExecutor;

import app.data.HistoryWriteDao;
import app.data.QueryFunction;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.result.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

public final class ClearOldHistoryJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public ClearOldHistoryJob(int arity, Continuation continuation2) {
        super(arity, continuation2);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Always passes arity 2, whatever arity this instance was built with.
        return new ClearOldHistoryJob(2, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; each call starts a fresh instance resumed with Unit.
        return ((ClearOldHistoryJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The DAO is fetched on every run rather than kept, so each run uses whatever instance
        // RensaTro.lock holds at that moment.
        HistoryWriteDao historyWriteDao = RensaTro.lock.getInstance().historyWriteDao();
        long accountId = SessionManager.getAccountId();
        // Dereferences the DAO so a null value throws before the query is built.
        historyWriteDao.getClass();
        QueryFunction queryFunction = new QueryFunction(accountId, 10);
        // The cast requires primary to be a RensaTro_Impl; any other type throws
        // ClassCastException.
        DbExecutor.performBlocking((RensaTro_Impl) historyWriteDao.primary, false, true, queryFunction);
        return Unit.INSTANCE;
    }
}
