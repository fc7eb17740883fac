package history

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.ads.AppHelper
import app.data.HistoryEntity
import app.ui.binding.ItemHistoryBinding
import app.util3.AppUtils
import com.tools.web.hi.browser.R

/**
 * The history list's rows (item_history, as ItemHistoryBinding finds its views): each shows the
 * page's icon (a plain badge until or without one) and title (its address when it has none), laid
 * out as a row, and opens the page when tapped. [listener] hands over the screen that opens it.
 */
class HistoryListController : RecyclerView.Adapter<HistoryListController.Row>() {

    var listener: (() -> Any?)? = null

    private val rows = ArrayList<HistoryEntity>()

    fun submit(items: List<HistoryEntity>) {
        rows.clear()
        rows.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    /** The screen's list has no layout manager of its own: rows are laid out one under another. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val binding = ItemHistoryBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false))
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        (binding.root as LinearLayout).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(pad, pad, pad, pad)
        }
        binding.titleText.setPadding(pad, 0, 0, 0)
        return Row(binding)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val entity = rows[position]
        holder.binding.titleText.text = entity.name.ifEmpty { entity.url }
        AppUtils.loadImage(holder.binding.iconImage, entity.iconUrl, null, R.drawable.bookmark_icon_placeholder, null, null, null, null, null, null, null, null)
        holder.binding.root.setOnClickListener {
            (listener?.invoke() as? Activity)?.let { AppHelper.openUrl(it, entity.url, null) }
        }
    }

    class Row(val binding: ItemHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
