/*
 * Creates holders for the owning activity's list. View type 1 gets a frame binding with kind 0 for
 * native ads, and every other type gets a card binding with kind 1. Both holders receive this
 * adapter so they can reach the activity.
 */
package app.news

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.DelegateBindingAdapter
import app.ui.binding.FrameItemBinding
import app.ui.binding.CardItemBinding3

class NewsViewHolderFactory(val owner: HistoryViewMoreActivity) : DelegateBindingAdapter() {
    protected override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        var newsViewHolder: NewsViewHolder?
        if (i == 1) {
            // View type 1 maps to kind 0, not kind 1.
            newsViewHolder = NewsViewHolder(
                this,
                FrameItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup), 0
            )
        } else {
            newsViewHolder = NewsViewHolder(
                this,
                CardItemBinding3.inflate(
                    LayoutInflater.from(viewGroup.getContext()), viewGroup
                ), 1
            )
        }
        return newsViewHolder
    }
}
