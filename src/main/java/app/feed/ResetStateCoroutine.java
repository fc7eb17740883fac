package app.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetStateCoroutine extends qb.h_2 implements Function2 {
   public final FeedViewModel viewModel;

   public ResetStateCoroutine(FeedViewModel viewModel, ob.c_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final ob.c_2 e(Object value, ob.c_2 completion) {
      FeedViewModel viewModel = this.viewModel;
      // A new instance per run keeps the same view model with the new completion.
      return new ResetStateCoroutine(viewModel, completion);
   }

   @Override
   public final Object i(Object value) {
      // Only resets counter to 0 and clears the empty flag; items and count are left untouched.
      pb.a_2 suspended = pb.a_2.COROUTINE_SUSPENDED;
      j6.b_2.q(value);
      FeedViewModel viewModel = this.viewModel;
      viewModel.getCounter().k(new Integer(0));
      viewModel.getEmptyFlag().k(Boolean.FALSE);
      return Unit.a;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ResetStateCoroutine)this.e((Lb.D_2)scope, (ob.c_2)completion)).i(Unit.a);
   }
}
