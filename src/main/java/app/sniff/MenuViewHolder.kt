/*
 * Holds the icon and title views of one item_player_menu row for MenuAdapter. requireViewById
 * throws when the holder is built if the layout lacks either id.
 */
package app.sniff

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R

class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val icon: ImageView = view.requireViewById(R.id.qualityIcon)

    val title: TextView = view.requireViewById(R.id.qualityText)
}
