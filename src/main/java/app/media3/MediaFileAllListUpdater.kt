/*
 * Receives a loaded file list with its count and total byte size and applies them to the media
 * list screen. It toggles the empty view, replaces the adapter's items, writes the footer and
 * turns the refresh spinner off last.
 */
package app.media3

import app.data.ListEntry
import android.view.View
import app.callback.ResultSink
import format.ByteFormatter
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.file.MediaFileAllActivity

class MediaFileAllListUpdater(
    val activity: MediaFileAllActivity,
    val kind: Int,
) : ResultSink {
    /**
     * The three arguments are cast to the list, the count and the total, so a caller has to pass
     * them in that order and with those types.
     */
    override fun invoke(value: Any?, value1: Any?, value2: Any?): Any? {
        val files = value as List<ListEntry>
        val count = value1 as Long
        val total = value2 as Long
        if (activity.isDestroyedOrFinishing()) return Unit
        // The empty view follows the count, not the list size: a count of 0 shows it even if the
        // list has entries.
        if (count == 0L) {
            activity.getBinding().emptyState.visibility = View.VISIBLE
        } else {
            activity.getBinding().emptyState.visibility = View.GONE
        }
        val adapter = activity.getBinding().listView.adapter as MediaFileAdapter
        val adapterItems = adapter.items
        adapterItems.clear()
        adapterItems.addAll(files)
        adapter.notifyDataSetChanged()
        // Either way the footer text is built from the count as a string and the total formatted
        // by ByteFormatter.formatSize.
        if (count != 1L) {
            activity.getBinding().footerText.text = activity.getString(R.string.text_1711022702607, count.toString(), ByteFormatter.formatSize(total))
        } else {
            activity.getBinding().footerText.text = activity.getString(R.string.text_1711022702607, count.toString(), ByteFormatter.formatSize(total))
        }
        activity.getBinding().refreshLayout.isRefreshing = false
        return Unit
    }
}
