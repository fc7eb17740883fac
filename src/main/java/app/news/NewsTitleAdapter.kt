package app.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import common.ItemNewsTitleBinding

/**
 * Binds category titles into the horizontal strip, marks the title at selectedIndex as selected,
 * and reports taps by position.
 */
class NewsTitleAdapter(
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<ItemHolder>() {

    val items = mutableListOf<String>()
    @JvmField
    var selectedIndex = -1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemNewsTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val selected = selectedIndex == position
        holder.binding.tvTitle.text = item
        holder.binding.tvTitle.isSelected = selected

        // Only the first item shows the leading vStart view.
        holder.binding.vStart.isVisible = position == 0

        holder.itemView.setOnClickListener {
            // Passes the position captured at bind time.
            onClick(position)
        }
    }
}
