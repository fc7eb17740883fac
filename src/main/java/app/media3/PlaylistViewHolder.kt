package app.media3

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPlayedBinding

/** One row of the player's playlist sheet, with the adapter it belongs to. */
class PlaylistViewHolder(
    val adapter: PlaylistAdapter,
    val binding: ItemPlayedBinding,
) : RecyclerView.ViewHolder(binding.root)
