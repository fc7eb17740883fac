/*
 * Caches an option row's icon and label; the icon's selected flag marks the chosen option, and a
 * missing id throws.
 */
package app.report.menu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.R

class OptionItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.item_icon)!!
    val label: TextView = view.findViewById(R.id.item_label)!!
}
