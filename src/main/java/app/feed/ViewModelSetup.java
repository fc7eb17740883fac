/*
 * Builds the commands a PageListViewModel screen binds to. initial wraps ActionFunction 11 in a
 * BindingState2. Each other fixed field wraps an ActionCallback with its own mode, using every
 * value from 1 to 7 once. state is the one settable command.
 */
package app.feed;

import app.base.BannerData;
import app.base.BindingState;
import app.base.BindingState2;
import widget.ActionFunction;

public final class ViewModelSetup extends BannerData {
   public final BindingState empty;
   public final BindingState error;
   public final BindingState2 initial;
   /**
    * Starts null, and only setOnBindListener writes it, so getOnBindListener and getReload return
    * null until the setter has run.
    */
   public BindingState state;
   public final BindingState status;
   public final BindingState refresh;
   public final BindingState selection;
   public final BindingState success;
   public final BindingState loading;

   public ViewModelSetup(PageListViewModel viewModel) {
      ActionFunction initialAction = new ActionFunction(11);
      this.initial = new BindingState2(0, initialAction);
      ActionCallback callback = new ActionCallback(viewModel, 2);
      this.loading = new BindingState(0, callback);
      ActionCallback action = new ActionCallback(viewModel, 3);
      this.empty = new BindingState(0, action);
      ActionCallback errorAction = new ActionCallback(viewModel, 4);
      this.error = new BindingState(0, errorAction);
      action = new ActionCallback(viewModel, 5);
      this.success = new BindingState(0, action);
      action = new ActionCallback(viewModel, 6);
      this.refresh = new BindingState(0, action);
      callback = new ActionCallback(viewModel, 7);
      this.selection = new BindingState(0, callback);
      // status takes mode 1, the one value the fields above leave unused.
      callback = new ActionCallback(viewModel, 1);
      this.status = new BindingState(0, callback);
   }

   /**
    * The command that reloads the page shown: the home tab sets it (as onBindListener) and a page's
    * up button runs it (as reload) before scrolling the list back to the top.
    */
   public BindingState getOnBindListener() {
      return state;
   }

   public void setOnBindListener(BindingState listener) {
      state = listener;
   }

   public BindingState getReload() {
      return state;
   }
}
