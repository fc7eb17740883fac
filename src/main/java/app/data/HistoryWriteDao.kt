package app.data

import app.browser.ads.SessionManager
import app.db.DbExecutor
import app.ads2.AdListener2
import app.ai.UnlockManager
import app.ai.UnlockType
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * Data access of the search history (table searchhistory).
 * The database hands out one per open database (RensaTro.historyWriteDao()); [primary] is that database, on which
 * its statements run. [secondary] is its row insert adapter (SearchHistorySaver inserts through it);
 * [tertiary], another adapter slot, stays null.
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
        secondary = SearchHistoryInsert
    }

    /** As the OPPO / OnePlus device-id provider of the ad SDK's OAID lookup (TaskRunner kind 5): [primary] is the context. */
    constructor(context: android.content.Context) {
        primary = context
    }

    /** The OPPO / OnePlus open-id service is a device service that is not here: [callback] hears that no id came. */
    fun requestOaid(callback: app.bridge.MultiAdapter) {
        callback.reportOaidError("OPPO open id service not available")
    }

    /** Saves [records] (a row with the same id is replaced; a null id gets a new row). */
    @Suppress("UNCHECKED_CAST")
    fun insertSearchHistory(records: List<SearchHistoryBean>) {
        DbExecutor.run(primary as RensaTro_Impl, false, true, { connection: SQLiteConnection ->
            (secondary as EntityInsertAdapter<SearchHistoryBean>).insert(connection, records)
        })
    }

    /** The account [uin]'s searches not uploaded yet, newest first (at most 20). */
    @Suppress("UNCHECKED_CAST")
    fun getNewSearchHistory(uin: Long): List<SearchHistoryBean> =
        DbExecutor.run(primary as RensaTro_Impl, true, false, QueryFunction(uin, 9)) as List<SearchHistoryBean>

    /** Writes a search row: id, uin, keyword, time and the uploaded flag. */
    private object SearchHistoryInsert : EntityInsertAdapter<SearchHistoryBean>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `searchhistory` (`id`,`uin`,`data`,`createTime`,`uploaded`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: SearchHistoryBean) {
            statement.bindLong(1, (entity.historyId ?: 0).toLong())
            statement.bindLong(2, entity.userId)
            statement.bindText(3, entity.data)
            statement.bindLong(4, entity.createTime)
            statement.bindLong(5, entity.deleteType.toLong())
        }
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

    /** A scheduled task and the handler it waits on: cancelling its result takes it off the handler (TaskRunner kind 4). */
    @JvmField
    var task: Any? = null
    @JvmField
    var handler: Any? = null

    constructor(task: app.concurrent.PendingTask, handler: android.os.Handler) {
        this.primary = null
        this.task = task
        this.handler = handler
    }

    /** Kind 9: the unlock ad was shown and closed: the credits of its type are granted, then the next step (onAdCompleted) runs. */
    @Suppress("UNCHECKED_CAST")
    override fun onAdClose() {
        if (kind == 9) {
            UnlockManager.grantCredits(primary as UnlockType)
            (secondary as () -> Unit).invoke()
        }
    }

    /** Kind 9: no unlock ad was shown, so no credits come and the step that follows the ad does not run. */
    override fun onAdNotShown() {
        if (kind != 9) onAdClose()
    }
}
