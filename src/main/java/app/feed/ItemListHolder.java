/*
 * Holds one BindingState starting at 0, driven by an ActionDispatcher for the movie item with
 * index 0.
 */
package app.feed;

import app.base.BannerData;
import app.base.BindingState;

public final class ItemListHolder extends BannerData {
    public final BindingState items;

    public ItemListHolder(MovieItemViewModel viewModel) {
        ActionDispatcher delegate = new ActionDispatcher(viewModel, 0);
        items = new BindingState(0, delegate);
    }
}
