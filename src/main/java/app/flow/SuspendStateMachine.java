/*
 * Keeps resume state for CloseableUtils.execute. i stores the result, sets the top bit of state
 * and calls execute again with itself.
 */
package app.flow;

import util.CloseableUtils;

public final class SuspendStateMachine extends qb.c_2 {
   public Object result;
   public int state;

   @Override
   public final Object i(Object result) {
      this.result = result;
      // Only the top bit changes; the rest of state is kept.
      this.state |= Integer.MIN_VALUE;
      return CloseableUtils.execute(null, this);
   }

   public SuspendStateMachine(kotlin.coroutines.Continuation completion) {
      super(completion);
   }
}
