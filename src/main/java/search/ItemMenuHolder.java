/*
 * Wraps an ActionDispatcher, built for one HistoryItem with selector 16, in a BindingState.
 */
package search;

import app.base.BannerData;
import app.base.BindingState;

import app.feed.ActionDispatcher;

public final class ItemMenuHolder extends BannerData {
    public final BindingState menuWrapper;

    public ItemMenuHolder(HistoryItem historyItem) {
        this.menuWrapper = new BindingState(0, new ActionDispatcher(historyItem, 16));
    }
}
