/*
 * A coroutine body that stores one captured query string as a SearchHistoryBean, built with 0L and
 * 27. It wraps the bean and the DAO in a SearchHistorySaver with 0 and runs that as a blocking
 * call on the DAO's primary RensaTro_Impl. create copies the query onto a new continuation, and
 * invoke runs a fresh copy with Unit.
 */
package search;

import com.tools.web.hi.browser.db.RensaTro;
import com.tools.web.hi.browser.db.RensaTro_Impl;

import kotlin.coroutines.Continuation;

import app.db.DbExecutor;

import app.data.HistoryWriteDao;
import app.data.SearchHistoryBean;
import app.data.SearchHistorySaver;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.result.ResultUtils;

import kotlinx.coroutines.CoroutineScope;

public final class HistoryInsertJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $query;

    public HistoryInsertJob(String str, Continuation continuation2) {
        super(2, continuation2);
        this.$query = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new HistoryInsertJob(this.$query, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast and ignored; each call uses a new instance.
        return ((HistoryInsertJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The DAO is looked up on every run, the same way ClearOldHistoryJob does.
        HistoryWriteDao historyWriteDao = RensaTro.lock.getInstance().historyWriteDao();
        String queryTemplate = this.$query;
        SearchHistoryBean bean = new SearchHistoryBean(queryTemplate, 0L, 27);
        // Dereferences the DAO so a null value fails here, before the saver is built.
        historyWriteDao.getClass();
        SearchHistorySaver saver = new SearchHistorySaver(historyWriteDao, bean, 0);
        // The flags false and true match the ones ClearOldHistoryJob passes, so both history jobs
        // reach the database the same way.
        DbExecutor.performBlocking((RensaTro_Impl) historyWriteDao.primary, false, true, saver);
        return Unit.INSTANCE;
    }
}
