/*
 * Lists options for a single choice: the row at selectedIndex draws its icon as selected, and a
 * click passes the option and its position to the listener. The adapter never moves selectedIndex
 * itself.
 */
package app.report.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.MenuItem2
import app.report.menu.OptionClickListener as CallbackAdapter
import app.util.setOnClick
import com.tools.web.hi.browser.R

class OptionAdapter(
    val menuItems: List<MenuItem2>,
    val itemClickListener: CallbackAdapter
) : RecyclerView.Adapter<OptionItemHolder>() {

    /**
     * Defaults to 0, so the first row is highlighted unless the owner sets another; an index
     * outside the list highlights none.
     */
    var selectedIndex: Int = 0

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun onBindViewHolder(holder: OptionItemHolder, position: Int) {
        val option = menuItems[position]
        holder.label.text = option.title()

        val isSelected = position == selectedIndex
        holder.icon.isSelected = isSelected

        holder.itemView.setOnClick {
            itemClickListener.onItemClick(option, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.selectable_item, parent, false)
        return OptionItemHolder(view)
    }

}
