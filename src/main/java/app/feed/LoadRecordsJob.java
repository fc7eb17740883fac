/*
 * Coroutine body that marks a news entry's entity as loading and then runs a database call on that
 * entity through Room's blocking helper. invoke builds a fresh copy through e and runs i, which
 * returns Unit once the blocking call has finished.
 */
package app.feed;

import com.tools.web.hi.browser.db.RensaTro;
import com.tools.web.hi.browser.db.RensaTro_Impl;

import app.data.CallbackDispatcher;
import app.data.DetailModel;
import app.data.NewsDao;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoadRecordsJob extends qb.h_2 implements Function2<Object, Object, Object> {
    public final NewsEntryItem this$0;

    public LoadRecordsJob(NewsEntryItem newsEntryItem, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = newsEntryItem;
    }

    @Override
    public final kotlin.coroutines.Continuation e(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LoadRecordsJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadRecordsJob) e(obj, (kotlin.coroutines.Continuation) continuation)).i(Unit.INSTANCE);
    }

    @Override
    public final Object i(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        NewsEntryItem newsEntryItem = this.this$0;
        // Set before the database call, so the flag is already true on the entity that the
        // callable receives.
        newsEntryItem.getEntity().setLoading(true);
        // The DAO comes from the shared RensaTro instance; its own database object is passed to
        // the call below.
        NewsDao newsDao = RensaTro.lock.getInstance().getNewsDao();
        DetailModel entity = newsEntryItem.getEntity();
        // The callable pairs the DAO with the same entity object that was just flagged. The cast
        // on the next line throws if the DAO's database is not a RensaTro_Impl.
        CallbackDispatcher callable = new CallbackDispatcher(12, newsDao, entity);
        androidx.room.util.DBUtil.performBlocking((RensaTro_Impl) newsDao.__db, false, true, callable);
        return Unit.INSTANCE;
    }
}
