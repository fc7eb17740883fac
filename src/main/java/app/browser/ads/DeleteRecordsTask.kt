package app.browser.ads

import app.data.DetailModel
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Replaces the stored copy of a previewed news with [info], the copy the server just sent: the
 * stored news_detail row of its id is deleted and [info] is stored in its place, off the main thread.
 */
suspend fun DeleteRecordsTask(info: DetailModel) {
    withContext(Dispatchers.IO) {
        val dao = RensaTro.getInstance().newsDao()
        dao.delete(info.newsId)
        dao.insertAll(listOf(info))
    }
}
