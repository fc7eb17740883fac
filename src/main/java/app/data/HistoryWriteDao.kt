package app.data

import app.browser.ads.SessionManager
import app.db.DbExecutor
import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * Data access of the search history (table searchhistory).
 * The database hands out one per open database (RensaTro.historyWriteDao()); [primary] is that database, on which
 * its statements run. [secondary] and [tertiary] are the slots the
 * callers read its row adapters from; those adapter classes are not written yet, so they stay null.
 */
class HistoryWriteDao {
    @JvmField
    val primary: Any?
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    constructor(database: RensaTro_Impl) {
        primary = database
    }

    /** This account's search history, newest first, uploaded entries included. */
    @Suppress("UNCHECKED_CAST")
    fun queryAll(): List<SearchHistoryBean> =
        DbExecutor.run(primary as RensaTro_Impl, true, false, QueryFunction(SessionManager.getAccountId(), 11)) as List<SearchHistoryBean>
}
