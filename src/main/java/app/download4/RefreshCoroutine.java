/*
 * Replaces the download view model's list with a new item list and then refreshes its selection,
 * as a coroutine body that finishes in one step.
 */
package app.download4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.widget.DiffList;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadViewModel owner;
   public final ArrayList items;

   public RefreshCoroutine(DownloadViewModel owner, ArrayList items, Continuation completion) {
      super(2, completion);
      this.owner = owner;
      this.items = items;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The new instance shares the same owner and item list; the value argument is ignored.
      return new RefreshCoroutine(this.owner, this.items, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      DownloadViewModel owner = this.owner;
      DiffList list = owner.getItems();
      ArrayList items = this.items;
      int flags = DiffList.DEFAULT_VERSION;
      // refreshSelection is called only after the list already holds the new items.
      list.setItems(items, false);
      owner.refreshSelection();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Runs the fresh copy at once, with Unit as the starting result.
      return ((RefreshCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
