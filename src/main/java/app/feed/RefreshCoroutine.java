/*
 * Calls refresh on a captured MediaItemViewModel as a two-argument coroutine body. invoke copies
 * the item into a new instance through e with the given continuation and calls i once. i checks
 * the incoming value for failure and then refreshes.
 */
package app.feed;

import app.media3.MediaItemViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
   public final MediaItemViewModel item;

   public RefreshCoroutine(MediaItemViewModel item, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.item = item;
   }

   @Override
   public final kotlin.coroutines.Continuation e(Object value, kotlin.coroutines.Continuation completion) {
      MediaItemViewModel item = this.item;
      return new RefreshCoroutine(item, completion);
   }

   @Override
   public final Object i(Object value) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure result is rethrown here, so refresh is not reached.
      kotlin.ResultKt.throwOnFailure(value);
      this.item.refresh();
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RefreshCoroutine)this.e((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).i(Unit.INSTANCE);
   }
}
