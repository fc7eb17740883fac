package app.ui

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Span sizes of the web store's two-column grid: a site row takes one column, and the category
 * headers and the count footer take the whole line.
 */
class RetryPolicy(private val viewModel: WebStoreViewModel) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (viewModel.secondaryItemList.getOrNull(position) is ItemState) 1 else 2
}
