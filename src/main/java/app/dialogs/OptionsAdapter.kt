/*
 * Shows the search engines from SearchEngines.enginesByKey as rows with a circle-cropped icon, a
 * label and a marker for the currently selected engine. Row clicks go to the owning ListFragment's
 * onItemSelected.
 */
package app.dialogs

import com.tools.web.hi.browser.R
import com.chad.library.adapter4.BaseQuickAdapter
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.browser.ads.SearchEngine
import app.browser.ads.SearchEngines
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.util.setSafeClick

class OptionsAdapter(
    private val owner: ListFragment
) : BaseQuickAdapter<SearchEngine, QuickViewHolder>(buildList()) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        layoutRes: Int
    ): QuickViewHolder {
        val holder = QuickViewHolder(R.layout.course_item_header, parent)
        // The listener is attached once per holder, so it looks up the position at click time and
        // gets the engine for the row the holder currently shows.
        holder.itemView.setSafeClick { owner.onItemSelected?.invoke(items[holder.bindingAdapterPosition]) }
        return holder
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SearchEngine?) {
        val iconView = holder.getView<AppCompatImageView>(R.id.categoryIcon)
        Glide.with(iconView).load(item?.icon).transform(CircleCrop()).into(iconView)
        holder.getView<TextView>(R.id.categoryLabel).setText(item?.desc ?: 0)
        // The row is marked only when its item equals the engine SearchEngines reports as selected
        // at bind time.
        holder.getView<AppCompatImageView>(R.id.actionButton)
            .isSelected = item == SearchEngines.getSelectedEngine()
    }

    companion object {
        /**
         * The list is copied once at construction, in the map's value iteration order.
         */
        private fun buildList(): MutableList<SearchEngine> = SearchEngines.enginesByKey.values.toMutableList()
    }
}
