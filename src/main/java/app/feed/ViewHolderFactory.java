/*
 * Connects a FeedViewModel to the list adapter. Clearing an error calls load(""), and view holders
 * come from FeedViewModel.createViewHolder.
 */
package app.feed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import ui.binding.DataSource;

public final class ViewHolderFactory implements DataSource, BindingRecyclerViewAdapter.ViewHolderFactory {
   public final FeedViewModel viewModel;

   public ViewHolderFactory(FeedViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public void clearError() {
      // This is the same call ActionRunner's default branch makes, but without the AppSettings
      // check and without enabling refresh.
      this.viewModel.load("");
   }

   @Override
   public RecyclerView.ViewHolder createViewHolder(ViewDataBinding binding) {
      return FeedViewModel.createViewHolder(this.viewModel, binding);
   }
}
