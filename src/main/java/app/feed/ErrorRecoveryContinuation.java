/*
 * Handles a Throwable passed in alongside a flow collector and a continuation. invoke makes a
 * fresh instance that holds the error and runs i on it. i prints the stack trace, puts 0 into the
 * view model's counter and puts false into its empty flag. Both mode values take identical steps;
 * mode is only carried into the new instance.
 */
package app.feed;

import kotlin.Unit;

public final class ErrorRecoveryContinuation extends qb.h_2 implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
   /**
    * invoke sets this before i runs. i dereferences it, so running i on an instance whose error
    * was never set throws NullPointerException.
    */
   public Throwable error;
   public final int mode;
   public final FeedViewModel viewModel;

   public ErrorRecoveryContinuation(FeedViewModel viewModel, kotlin.coroutines.Continuation completion, int mode) {
      super(3, completion);
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object collector, Object throwable, Object continuation) {
      int mode = this.mode;
      kotlinx.coroutines.flow.FlowCollector flowCollector = (kotlinx.coroutines.flow.FlowCollector)collector;
      Throwable cause = (Throwable)throwable;
      kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation)continuation;
      switch(mode) {
      case 0:
         // A new instance per call leaves this one's error untouched and binds the given
         // continuation. Mode 0 and the default branch build the same thing apart from the mode
         // value.
         ErrorRecoveryContinuation first = new ErrorRecoveryContinuation(this.viewModel, completion, 0);
         first.error = cause;
         return first.i(Unit.INSTANCE);
      default:
         ErrorRecoveryContinuation other = new ErrorRecoveryContinuation(this.viewModel, completion, 1);
         other.error = cause;
         return other.i(Unit.INSTANCE);
      }
   }

   @Override
   public final Object i(Object result) {
      FeedViewModel viewModel = this.viewModel;
      Unit outcome;
      switch(this.mode) {
      case 0:
         kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         // A failure result is rethrown here, before any view model state is touched.
         kotlin.ResultKt.throwOnFailure(result);
         this.error.printStackTrace();
         // These values go through l, whereas ResetStateCoroutine and the load coroutines use k on
         // the same objects.
         viewModel.getCounter().l(new Integer(0));
         viewModel.getEmptyFlag().l(Boolean.FALSE);
         outcome = Unit.INSTANCE;
         break;
      default:
         kotlin.coroutines.intrinsics.CoroutineSingletons suspendedMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
         kotlin.ResultKt.throwOnFailure(result);
         this.error.printStackTrace();
         viewModel.getCounter().l(new Integer(0));
         viewModel.getEmptyFlag().l(Boolean.FALSE);
         outcome = Unit.INSTANCE;
      }

      return outcome;
   }
}
