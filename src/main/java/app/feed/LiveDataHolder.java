/*
 * Builds the commands a NewsFeedViewModel screen binds to. Each is a BindingState wrapping a
 * DownloadPageActions of its own mode, except error, which wraps DispatchLambda mode 23 in a
 * BindingState2.
 */
package app.feed;

import app.base.BannerData;
import app.base.BindingState;
import app.base.BindingState2;
import app.bookmark.DispatchLambda;

public final class LiveDataHolder extends BannerData {
   public final BindingState empty;
   public final BindingState loading;
   /**
    * Not assigned by the constructor, so it stays null until other code sets it.
    */
   public BindingState2 state;
   public final BindingState2 error;
   public final BindingState status;
   public final BindingState refresh;
   public final BindingState selection;
   public final BindingState success;

   public LiveDataHolder(NewsFeedViewModel viewModel) {
      DownloadPageActions actions = new DownloadPageActions(viewModel, 0);
      this.loading = new BindingState(0, actions);
      actions = new DownloadPageActions(viewModel, 1);
      this.empty = new BindingState(0, actions);
      DispatchLambda dispatch = new DispatchLambda(viewModel, 23);
      this.error = new BindingState2(0, dispatch);
      // This constructor form receives the holder itself while refresh, selection and status are
      // still null, so anything it reads from the holder during construction sees them unset.
      actions = new DownloadPageActions(viewModel, this);
      this.success = new BindingState(0, actions);
      actions = new DownloadPageActions(viewModel, 3);
      this.refresh = new BindingState(0, actions);
      actions = new DownloadPageActions(viewModel, 4);
      this.selection = new BindingState(0, actions);
      actions = new DownloadPageActions(viewModel, 5);
      this.status = new BindingState(0, actions);
   }
}
