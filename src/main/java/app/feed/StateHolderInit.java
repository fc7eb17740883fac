/*
 * Holds one command, state, which runs ActionRunner in mode 1: a reload that happens only when
 * settings are available.
 */
package app.feed;

import app.base.BannerData;
import app.base.BindingState;

public final class StateHolderInit extends BannerData {
   public final BindingState state;

   public StateHolderInit(FeedViewModel viewModel) {
      ActionRunner runner = new ActionRunner(viewModel, 1);
      this.state = new BindingState(0, runner);
   }
}
