/*
 * Holds one BindingState starting at 0, driven by an ActionDispatcher for the given news entry
 * with index 1.
 */
package app.feed;

import app.base.BannerData;
import app.base.BindingState;

public final class HistoryListHolder extends BannerData {
    public final BindingState items;

    public HistoryListHolder(NewsEntryItem newsEntryItem) {
        ActionDispatcher delegate = new ActionDispatcher(newsEntryItem, 1);
        items = new BindingState(0, delegate);
    }
}
