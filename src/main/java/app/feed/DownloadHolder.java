/*
 * Holds two bindings for a history entry, each a BindingState starting at 0 whose delegate is a
 * HistoryNavigationCallback for that entry: index 0 for items and 1 for counts.
 */
package app.feed;

import app.base.BannerData;
import app.base.BindingState;

public final class DownloadHolder extends BannerData {
    public final BindingState items;
    public final BindingState counts;

    public DownloadHolder(HistoryEntryItem historyEntryItem) {
        HistoryNavigationCallback delegate = new HistoryNavigationCallback(historyEntryItem, 0);
        items = new BindingState(0, delegate);
        HistoryNavigationCallback delegate2 = new HistoryNavigationCallback(historyEntryItem, 1);
        counts = new BindingState(0, delegate2);
    }
}
