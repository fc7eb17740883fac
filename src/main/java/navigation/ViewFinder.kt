package navigation

import android.content.Context
import android.content.Intent
import com.tools.web.hi.browser.ui.news.TodayHistoryDetailActivity

/** Opens the screens that news items lead to. */
object ViewFinder {
    /** The "today in history" article [id]. */
    @JvmStatic
    fun startTodayHistoryDetail(context: Context, id: Long) {
        context.startActivity(Intent(context, TodayHistoryDetailActivity::class.java).putExtra("NEWS_ID", id))
    }
}
