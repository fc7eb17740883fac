/*
 * Shows ThemeEntry items as rows with a label, a checkmark only at selectedPosition and a divider
 * line hidden on the last row. Holders are built from R.layout.item by finding three required
 * views and wrapping them in ItemBinding, and each holder attaches its own click handling. The
 * owner sets selectedPosition before submitting the list, so the first bind already shows the
 * check.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.holder.ItemBinding
import app.util.ViewFinder
import com.tools.web.hi.browser.R
import com.chad.library.adapter4.BaseQuickAdapter
import theme.ThemeEntry

class ItemAdapter(
    val owner: ItemListFragment
) : BaseQuickAdapter<Any, RecyclerView.ViewHolder>() {
    /**
     * -1 marks no selection; since no position equals it, no row shows the checkmark.
     */
    var selectedPosition: Int = -1

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        data: Any?
    ) {
        val holder = viewHolder as ItemViewHolder
        // A null item leaves the recycled row showing whatever it was last bound to.
        val item = data as ThemeEntry?
        if (item != null) {
            val binding = holder.binding
            binding.label.text = item.label

        // Checkmark
            val isSelected = position == selectedPosition
            binding.checkIcon.visibility = if (isSelected) View.VISIBLE else View.GONE

        // Line (hide for last item)
            val isLast = position == itemCount - 1
            // For example, with 5 items only position 4 gets GONE.
            binding.vLine.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item, parent, false)
        // id reported when a required view is missing
        var missingId = R.id.check_icon
        // missingId is updated before each lookup, so the thrown message names the first view that
        // was not found.
        val checkIcon = ViewFinder.findView(missingId, itemView) as AppCompatImageView?
        if (checkIcon != null) {
            missingId = R.id.label
            val label = ViewFinder.findView(missingId, itemView) as TextView?
            if (label != null) {
                missingId = R.id.vLine
                val vLine = ViewFinder.findView(missingId, itemView)
                if (vLine != null) {
                    val binding = ItemBinding(itemView as ConstraintLayout, checkIcon, label, vLine)

                    return ItemViewHolder(this, binding)
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " +
                itemView.resources.getResourceName(
                    missingId
                )
        )
    }
}
