/*
 * Shows MenuItem2 rows whose checked state is kept in selectedItems, not in the items. A row click
 * toggles membership through ItemClickAction with action 0, and ReportFragment reads the set when
 * its report button is tapped.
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

 class MenuItemAdapter(
    val menuItems: ArrayList<MenuItem2>
) : RecyclerView.Adapter<MenuItemHolder>() {

    /**
     * Starts empty; ItemClickAction adds or removes items here on row clicks.
     */
    val selectedItems = HashSet<MenuItem2>()

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onBindViewHolder(holder: MenuItemHolder, position: Int) {
        val menuItem = menuItems[position]

        holder.label.text = menuItem.title()

        val isSelected = selectedItems.contains(menuItem)
        holder.icon.isSelected = isSelected

        // A fresh action per bind keeps the captured item and position in step with the row as now
        // shown.
        holder.itemView.setOnClick(ItemClickAction(holder, this, menuItem, position, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.menu_selectable_item_list, parent, false)
        return MenuItemHolder(view)
    }

}
