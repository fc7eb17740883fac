package app.browser.ads

import app.data.DetailModel
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Stores the listed news in the database, off the main thread, so a later list leaves them out. */
class InsertRecordListTask(private val items: List<DetailModel>) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            RensaTro.getInstance().newsDao().insertAll(items)
        }
    }
}
