package app.feed;

import androidx.recyclerview.widget.RecyclerView;
import I2.i_2;
import ui.binding.DataSource;

public final class ViewHolderFactory implements DataSource, i_2 {
   public final FeedViewModel viewModel;

   public ViewHolderFactory(FeedViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void clearError() {
      // Clearing an error retries by reloading with an empty query string.
      this.viewModel.load("");
   }

   @Override
   public RecyclerView.ViewHolder h(G0.u_2 binding) {
      // Holder creation for each binding is left to the view model.
      return FeedViewModel.createViewHolder(this.viewModel, binding);
   }
}
