/*
 * Zero-argument function that returns Unit and does nothing else, whatever kind it was built with.
 */
package ads.mediation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitFunction implements Function0 {
   public final int kind;

   public UnitFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         return Unit.INSTANCE;
      default:
         return Unit.INSTANCE;
      }
   }
}
