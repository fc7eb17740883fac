/*
 * Replaces a FeedViewModel's items with a captured list, sets its count from the shared IntRef and
 * puts 0 into the counter. invoke builds a fresh instance through e with the given continuation
 * and runs i once.
 */
package app.feed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReplaceItemsCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
   public final ArrayList items;
   public final kotlin.jvm.internal.Ref.IntRef result;
   public final FeedViewModel viewModel;

   public ReplaceItemsCoroutine(FeedViewModel viewModel, ArrayList items, kotlin.jvm.internal.Ref.IntRef result, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.items = items;
      this.result = result;
   }

   @Override
   public final kotlin.coroutines.Continuation e(Object value, kotlin.coroutines.Continuation completion) {
      FeedViewModel viewModel = this.viewModel;
      ArrayList items = this.items;
      kotlin.jvm.internal.Ref.IntRef result = this.result;
      return new ReplaceItemsCoroutine(viewModel, items, result, completion);
   }

   @Override
   public final Object i(Object value) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(value);
      FeedViewModel viewModel = this.viewModel;
      // This always clears before adding, unlike LoadResultCoroutine, which clears only for an
      // empty query. The empty flag and current token are left alone.
      viewModel.getItems().clear();
      viewModel.getItems().addAll(this.items);
      // result.element is read when i runs, not when the instance was built, so a change made to
      // the shared IntRef in between is seen.
      viewModel.setCount(this.result.element);
      viewModel.getCounter().k(new Integer(0));
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ReplaceItemsCoroutine)this.e((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).i(Unit.INSTANCE);
   }
}
