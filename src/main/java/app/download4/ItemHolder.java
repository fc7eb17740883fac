/*
 * Extends BannerData with two bindings on the view model, both starting at 0. One is backed by an
 * ActionRunner, the other by a MultiActionListener that also holds this holder. The source runner
 * is assigned later.
 */
package app.download4;

import app.base.BannerData;
import app.base.BindingState;
import app.base.BindingState2;
import app.sniff.MultiActionListener;
import app.util6.ActionRunner;

public final class ItemHolder extends BannerData {
   public final BindingState stateFlow;
   public final BindingState2 actionFlow;
   public ActionRunner source;

   public ItemHolder(DownloadViewModel viewModel) {
      super();
      ActionRunner runner = new ActionRunner(viewModel, 13);
      this.stateFlow = new BindingState(0, runner);
      MultiActionListener listener = new MultiActionListener(8, this, viewModel);
      this.actionFlow = new BindingState2(0, listener);
   }
}
