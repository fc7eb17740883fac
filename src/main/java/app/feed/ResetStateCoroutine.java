/*
 * Resets a FeedViewModel's counter to 0 and its empty flag to false when run as a coroutine body.
 * invoke builds a new instance through e with the given continuation and runs i once.
 */
package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetStateCoroutine extends qb.h_2 implements Function2<Object, Object, Object> {
   public final FeedViewModel viewModel;

   public ResetStateCoroutine(FeedViewModel viewModel, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final kotlin.coroutines.Continuation e(Object value, kotlin.coroutines.Continuation completion) {
      FeedViewModel viewModel = this.viewModel;
      return new ResetStateCoroutine(viewModel, completion);
   }

   @Override
   public final Object i(Object value) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure result is rethrown here, before either value is set.
      kotlin.ResultKt.throwOnFailure(value);
      FeedViewModel viewModel = this.viewModel;
      // These are the same two values ErrorRecoveryContinuation sets, but here they go through k
      // rather than l.
      viewModel.getCounter().k(new Integer(0));
      viewModel.getEmptyFlag().k(Boolean.FALSE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResetStateCoroutine)this.e((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).i(Unit.INSTANCE);
   }
}
