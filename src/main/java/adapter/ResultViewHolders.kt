package adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** The holder of a result row. */
class DefaultViewHolder(@JvmField val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

/** The holder of a video tile of the result grid. */
class GridItemViewHolder(@JvmField val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
