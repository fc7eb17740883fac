package adapter

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.news.BackCallback

/** A list's rows followed by its load-more footer, as one adapter. */
class ConcatWrapper(
    leadingAdapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    @JvmField val trailingAdapter: BackCallback,
    config: ConcatAdapter.Config
) {
    @JvmField
    val concatAdapter = ConcatAdapter(config, leadingAdapter, trailingAdapter)
}
