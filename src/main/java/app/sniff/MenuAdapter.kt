/*
 * Shows MenuItem2 entries as item_player_menu rows, with each title and a selected icon on the row
 * at selectedPosition. Each row's click goes to a DownloadListQuery built from this adapter, the
 * item, its position and 2.
 */
package app.sniff

import com.tools.web.hi.browser.R
import app.util.ViewUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.DownloadListQuery
import app.model.MenuItem2

class MenuAdapter(
    val menuItems: ArrayList<MenuItem2>,
    val itemClickListener: MenuItemLambda
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * It starts at 0, so the first row looks selected until this changes. A new value shows only
     * after the rows are bound again.
     */
    var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_player_menu, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val menuHolder = holder as MenuViewHolder
        val menuItem = menuItems[position]
        menuHolder.title.text = menuItem.title()
        // Only the icon carries the selected state, and the title is unchanged.
        menuHolder.icon.isSelected = position == selectedPosition
        ViewUtils.setClickListener(
            menuHolder.itemView,
            DownloadListQuery(this, menuItem, position, 2)
        )
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }
}
