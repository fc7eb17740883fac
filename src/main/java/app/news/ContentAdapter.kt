/*
 * Creates the row holders for a list adapter according to the view type, and fills the list with a
 * title row and an image row taken from a detail model. Types 1 and 2 get their own layouts with
 * ItemBinder. Type 3 gets an ImageHolder that receives the adapter itself. Type 0 and every
 * unknown type share the inflated frame layout.
 */
package app.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.list.BindingListAdapter
import app.ui.binding.ShapeImageItemBinding2
import app.ui.binding.InflatedFrameBinding
import app.ui.binding.TitleBarBinding
import app.ui.binding.RootHolder
import app.data.DetailModel
import app.feed.ItemBinder
import app.sniff.ImageViewHolder as ImageHolder
import com.tools.web.hi.browser.R

class ContentAdapter(
    val activity: HostActivity
) : BindingListAdapter() {

    /**
     * Every binding is inflated against parent with attachToRoot false, because RecyclerView
     * attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                val b = InflatedFrameBinding.inflate(inflater, parent, false)
                ItemBinder(b, focusType = 4, loading = false)
            }
            1 -> {
                val b = ShapeImageItemBinding2.inflate(inflater, parent, false)
                ItemBinder(b, focusType = 2, loading = false)
            }
            2 -> {
                // This binding wraps a view inflated from the title_bar resource id, instead of
                // inflating through the binding class.
                val b = TitleBarBinding.bind(inflater.inflate(R.layout.title_bar, parent, false))
                ItemBinder(b, focusType = 3, loading = false)
            }
            3 -> {
                val b = RootHolder.inflate(inflater, parent, false)
                ImageHolder(this, b)
            }
            else -> {
                // Any viewType outside 0 to 3 falls back to the same layout and arguments as type
                // 0.
                val b = InflatedFrameBinding.inflate(inflater, parent, false)
                ItemBinder(b, focusType = 4, loading = false)
            }
        }
    }

    /** Shows [data]'s title and picture as the rows of this adapter (NewsActivity2's header). */
    fun setPages(data: DetailModel) = submitList(listOf(TitleItem(data.title ?: ""), ImageItem(data.image ?: "")))
}
