/*
 * Same checked-set pattern as MenuItemAdapter, but with the menu_order_item_list row layout and
 * action 1, which casts to this adapter and SelectableItemHolder. ReportMenuFragment reads
 * selectedItems when its report button is tapped.
 */
package app.report.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.MenuItem2
import app.util.setOnClick
import java.util.ArrayList
import java.util.HashSet
import com.tools.web.hi.browser.R

 class SelectableItemAdapter(
    val menuItems: ArrayList<MenuItem2>
) : RecyclerView.Adapter<SelectableItemHolder>() {

    /**
     * Starts empty; ItemClickAction adds or removes items here on row clicks.
     */
    val selectedItems = HashSet<MenuItem2>()

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onBindViewHolder(holder: SelectableItemHolder, position: Int) {
        val menuItem = menuItems[position]

        holder.label.text = menuItem.title()

        val isSelected = selectedItems.contains(menuItem)
        holder.icon.isSelected = isSelected

        // Built per bind so the captured item and position match the row.
        holder.itemView.setOnClick(ItemClickAction(holder, this, menuItem, position, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectableItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.menu_order_item_list, parent, false)
        return SelectableItemHolder(view)
    }

}
