package app.feed;

import app.media3.MediaItemViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RefreshCoroutine extends qb.h_2 implements Function2 {
   public final MediaItemViewModel item;

   public RefreshCoroutine(MediaItemViewModel item, ob.c_2 completion) {
      super(2, completion);
      this.item = item;
   }

   @Override
   public final ob.c_2 e(Object value, ob.c_2 completion) {
      MediaItemViewModel item = this.item;
      // A new instance per run shares the item but takes the new completion.
      return new RefreshCoroutine(item, completion);
   }

   @Override
   public final Object i(Object value) {
      pb.a_2 suspended = pb.a_2.COROUTINE_SUSPENDED;
      j6.b_2.q(value);
      // Each run calls refresh on the captured item exactly once.
      this.item.refresh();
      return Unit.a;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RefreshCoroutine)this.e((Lb.D_2)scope, (ob.c_2)completion)).i(Unit.a);
   }
}
