/*
 * Runs a database read inside a coroutine and returns one view model per history record. invoke
 * builds a fresh instance and runs it at once.
 */
package app.download4;

import com.tools.web.hi.browser.db.RensaTro;
import com.tools.web.hi.browser.db.RensaTro_Impl;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.db.DbExecutor;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import app.data.DatabaseQuery;
import app.data.DownloadHistory;
import app.data.ResourceWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * Loads the rows for DatabaseQuery(5) and wraps each in a DetailViewModel, keeping query order.
 */
public final class LoadRecordsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The incoming value is ignored; the new instance only needs the completion.
      return new LoadRecordsCoroutine(2, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      ResourceWrapper wrapper = RensaTro.lock.getInstance().resourceWrapper();
      DatabaseQuery query = new DatabaseQuery(5);
      // The query runs against the database behind the resource wrapper, and the result is cast to
      // a list of DownloadHistory rows.
      Iterable records = (Iterable) (List) DbExecutor.execute((RensaTro_Impl) wrapper.target, true, false, query);
      // The list is presized to the result's size, or to 10 if the result is not a Collection. An
      // empty result gives an empty list.
      ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(records, 10));
      for (DownloadHistory record : (Iterable<DownloadHistory>) records) {
         list.add(new DetailViewModel(record));
      }

      return list;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The body has no suspension point, so the returned list is the coroutine's result directly.
      return ((LoadRecordsCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   public LoadRecordsCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }
}
