package history

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browser.ads.AppHelper
import app.data.HistoryEntity

/**
 * The history list's rows: each shows the page's title (its address when it has none) and opens
 * the page when tapped. [listener] hands over the screen that opens it.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row = Row(TextView(parent.context))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val entity = rows[position]
        holder.text.text = entity.name.ifEmpty { entity.url }
        holder.text.setOnClickListener {
            (listener?.invoke() as? Activity)?.let { AppHelper.openUrl(it, entity.url, null) }
        }
    }

    class Row(val text: TextView) : RecyclerView.ViewHolder(text)
}
