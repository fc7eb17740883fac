package app.data

import app.browser.ads.SessionManager
import app.db.DbExecutor
import app.ads2.AdListener2
import app.ai.UnlockManager
import app.ai.UnlockType
import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * Data access of the search history (table searchhistory).
 * The database hands out one per open database (RensaTro.historyWriteDao()); [primary] is that database, on which
 * its statements run. [secondary] and [tertiary] are the slots the
 * callers read its row adapters from; those adapter classes are not written yet, so they stay null.
 * Built with a kind, it serves another role instead: kind 9 is the close of an AI unlock ad, with
 * the UnlockType in [primary] and what runs next in [secondary].
 */
class HistoryWriteDao : AdListener2 {
    @JvmField
    val primary: Any?
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var kind: Int = -1

    constructor(database: RensaTro_Impl) {
        primary = database
    }

    /** This account's search history, newest first, uploaded entries included. */
    @Suppress("UNCHECKED_CAST")
    fun queryAll(): List<SearchHistoryBean> =
        DbExecutor.run(primary as RensaTro_Impl, true, false, QueryFunction(SessionManager.getAccountId(), 11)) as List<SearchHistoryBean>

    constructor(kind: Int, primary: Any?, secondary: Any?, tertiary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /** Kind 9: the unlock credits of the ad's type are granted, then the next step runs. */
    @Suppress("UNCHECKED_CAST")
    override fun onAdClose() {
        if (kind == 9) {
            UnlockManager.grantCredits(primary as UnlockType)
            (secondary as () -> Unit).invoke()
        }
    }
}
