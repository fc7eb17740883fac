/*
 * Builds each popup row as a plain TextView in code, then binds a PopupItem's label and tap
 * handler to it; itemWidth must be set before rows are created, since it is read only when a view
 * is made.
 */
package popup

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter

/** The rows of a list popup: one label each, [itemWidth] px wide; a tap hands the item and its position to [onItemClick]. */
class PopupItemAdapter : BaseListAdapter() {
    var itemWidth: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var onItemClick: ((PopupItem, Int) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The padding is 12 dp turned into pixels: at density 2.0 it is 24 px.
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        val text = TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            textSize = 16f
            setPadding(pad, pad, pad, pad)
            layoutParams = RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: Any?) {
        val row = item as PopupItem? ?: return
        val text = holder.itemView as TextView
        text.setText(row.textRes)
        // The position is read at tap time, so it follows moves in the list made after binding;
        // with onItemClick unset a tap does nothing.
        text.setOnClickListener { onItemClick?.invoke(row, holder.bindingAdapterPosition) }
    }
}
