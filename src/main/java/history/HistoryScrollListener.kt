package history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tools.web.hi.browser.ui.history.HistoryActivity

/** Shows the history screen's back-to-top button while the list is scrolled down from its top. */
class HistoryScrollListener(private val activity: HistoryActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.binding.fabUp.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }
}
