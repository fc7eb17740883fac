package app.news

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderBinding

/**
 * The item view is the header binding's root.
 */
class ContentViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.getRoot())
