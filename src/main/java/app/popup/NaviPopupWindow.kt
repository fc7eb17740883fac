package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.tools.web.hi.browser.R

/**
 * A small popup menu shown under an anchor view: one row for each [SortOption]. A row click calls
 * the listener with the adapter, the row view and the row's index; with [dismissOnClick] the popup
 * closes after the call.
 */
class NaviPopupWindow(
    context: Context,
    val options: List<SortOption>,
    listener: BaseQuickAdapter.OnItemClickListener<SortOption>?,
    private val dismissOnClick: Boolean,
) : PopupWindow(context) {

    val adapter = SimplyMenuAdapter(options)

    init {
        if (listener != null) {
            adapter.setOnItemClickListener { menuAdapter, view, position ->
                listener.onClick(menuAdapter, view, position)
                if (dismissOnClick) dismiss()
            }
        }
        contentView = RecyclerView(context).apply {
            id = R.id.rv_content
            layoutManager = LinearLayoutManager(context)
            adapter = this@NaviPopupWindow.adapter
            setBackgroundColor(Color.WHITE)
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun show(anchor: View) {
        showAsDropDown(anchor, 0, 0, Gravity.END)
    }

    /** The rows of the menu: an icon and a text each; the selected row has a light blue background. */
    class SimplyMenuAdapter(options: List<SortOption>) : BaseQuickAdapter<SortOption, SimplyMenuAdapter.Holder>(options) {

        /** The row shown as the current choice, or -1 for none. */
        var selectedPosition: Int = -1

        class Holder(val row: LinearLayout, val icon: ImageView, val text: TextView) : RecyclerView.ViewHolder(row)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): Holder {
            val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics).toInt()
            val icon = ImageView(context)
            val text = TextView(context).apply {
                setTextColor(Color.BLACK)
                setPadding(pad, 0, pad, 0)
            }
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad, pad, pad)
                addView(icon)
                addView(text)
            }
            return Holder(row, icon, text)
        }

        override fun onBindViewHolder(holder: Holder, position: Int, item: SortOption?) {
            if (item == null) return
            if (item.iconRes != 0) {
                holder.icon.setImageResource(item.iconRes)
                holder.icon.visibility = View.VISIBLE
            } else {
                holder.icon.visibility = View.GONE
            }
            holder.text.text = item.title
            holder.row.isSelected = position == selectedPosition
            holder.row.setBackgroundColor(if (position == selectedPosition) Color.rgb(0xDD, 0xE8, 0xFF) else Color.TRANSPARENT)
        }
    }
}
