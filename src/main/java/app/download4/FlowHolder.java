/*
 * Extends BannerData with a BindingState that starts at 0. Its action is an ActionRunner built
 * from the given TabGroup and the value 16.
 */
package app.download4;

import app.base.BannerData;
import app.base.BindingState;
import app.util6.ActionRunner;

public final class FlowHolder extends BannerData {
   public final BindingState flow;

   public FlowHolder(TabGroup flowType) {
      super();
      ActionRunner runner = new ActionRunner(flowType, 16);
      this.flow = new BindingState(0, runner);
   }
}
