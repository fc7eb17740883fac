/*
 * Creates list rows by view type and starts delayed ad placement. onCreateViewHolder picks one of
 * three binding and holder pairs. showAd passes its arguments to a ScrollRestoreCoroutine and
 * suspends until that run finishes.
 */
package app.news

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.list.BindingListAdapter
import app.feed.ItemBinder
import app.ui.binding.CardItemBinding3
import app.ui.binding.FrameItemBinding
import app.ui.binding.SplitContainerBinding

/**
 * List adapter that creates its view holders by view type.
 */
class ItemAdapter(val owner: NewsActivity2) : BindingListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = FrameItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                NewsListViewHolder(this, binding)
            }
            // Type 2 wraps a SplitContainerBinding in an ItemBinder. The binding is inflated
            // without attaching to parent, and RecyclerView attaches the row itself.
            2 -> {
                val binding = SplitContainerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ItemBinder(binding, 5, false)
            }
            else -> {
                // Type 1 and every unlisted type both use NewsListViewHolder and differ only in
                // the binding they inflate.
                val binding = CardItemBinding3.inflate(LayoutInflater.from(parent.context), parent)
                NewsListViewHolder(this, binding)
            }
        }
    }

    /** Shows the ad row at [position] in [layout] once the list has settled (ScrollRestoreCoroutine). */
    suspend fun showAd(position: Int, owner: NewsActivity2, item: AdItem, layout: FrameLayout) =
        ScrollRestoreCoroutine(position, owner, this, item, layout).run()
}
