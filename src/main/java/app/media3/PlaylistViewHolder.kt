package app.media3

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPlayedBinding
import app.sniff.MultiActionListener

/** One row of the player's playlist sheet, with the adapter it belongs to; a tap chooses its entry. */
class PlaylistViewHolder(
    val adapter: PlaylistAdapter,
    val binding: ItemPlayedBinding,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setOnClickListener { MultiActionListener(13, adapter.fragment, this).invoke(it) }
    }
}
