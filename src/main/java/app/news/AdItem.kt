package app.news

/**
 * The ad slot of the today-in-history list (view type 1, after every second entry), under the
 * names its row holder (NewsListViewHolder) and ad step (ScrollRestoreCoroutine) read.
 */
typealias AdItem = NativeHistoryListItem
typealias AdListItem = NativeHistoryListItem
