package app.news

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemNewsBinding

/**
 * The item view is the news row binding's root.
 */
class ContentViewHolder(val binding: ItemNewsBinding) : RecyclerView.ViewHolder(binding.getRoot())
