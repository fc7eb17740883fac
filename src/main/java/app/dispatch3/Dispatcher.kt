package app.dispatch3

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.browser.ads.MmkvStore
import app.browser.ads.ToastHelper
import app.data.DetailModel
import app.news.NewsCategoryFragment
import app.news.NewsListAdapter
import app.news.NewsRepository
import com.tools.web.hi.browser.ui.news.NewsDetailActivity
import com.tools.web.hi.browser.ui.news.NewsMidActivity
import kotlinx.coroutines.launch

/**
 * What a news list hands its row taps to: [kind] names the list, [host] its screen. Kind 3 is a
 * news category page (NewsCategoryFragment): the tapped news is marked read (its row is redrawn
 * when the page resumes) and opens in the detail screen, or in the mid screen when that setting is
 * on, as the news list's own intents open it (NewsActivity).
 */
class Dispatcher(@JvmField val kind: Int, @JvmField val adapter: RecyclerView.Adapter<*>, @JvmField val host: Any) :
    (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        if (kind != 3) return null
        val news = item as? DetailModel ?: return null
        val list = adapter as NewsListAdapter
        val activity = (host as NewsCategoryFragment).activity ?: return null
        val target = if (MmkvStore.getBoolean("kilowhfgasg", false)) NewsMidActivity::class.java else NewsDetailActivity::class.java
        ToastHelper.appScope.launch { NewsRepository.recordClick(news.newsId) }
        news.markRead(true)
        list.focusedPosition = list.items.indexOf(news)
        activity.startActivity(
            Intent(activity, target)
                .putExtra("ikladijoiajawebkuc", news.newsId)
                .putExtra("ikladijoiajawaebkuc", news.newsType)
        )
        return Unit
    }
}
