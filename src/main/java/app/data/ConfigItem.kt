package app.data

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.browser.ads.SessionManager
import app.db.DbExecutor
import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * The data access object of the home shortcuts (the `navigation` table).
 * The database hands out one per open database (RensaTro.configItem()); [primary] is that database, on which
 * its statements run. [secondary] and [tertiary] are the slots the
 * callers read its row adapters from; those adapter classes are not written yet, so they stay null.
 */
class ConfigItem {
    @JvmField
    val primary: Any?
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    constructor(database: RensaTro_Impl) {
        primary = database
    }

    /** The signed-in account's home shortcuts (the `navigation` rows), in home order. */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): List<NavigationEntity> =
        DbExecutor.performBlocking(primary as RensaTro_Impl, true, false, QueryFunction(SessionManager.getAccountId(), 4)) as List<NavigationEntity>

    /** The shortcuts to send to the account: the table keeps no change time, so all of them. */
    fun getByUpdateTime(@Suppress("UNUSED_PARAMETER") time: Long): List<NavigationEntity> = getAll()

    /** Deletes the signed-in account's shortcuts. */
    fun deleteAll() {
        DbExecutor.performBlocking(primary as RensaTro_Impl, false, true, QueryFunction(SessionManager.getAccountId(), 2))
    }

    /** Writes [items]; a row with the same index is replaced, index 0 gets a new one. */
    fun insertAll(items: List<NavigationEntity>) {
        DbExecutor.performBlocking(primary as RensaTro_Impl, false, true, { connection: SQLiteConnection ->
            val statement = connection.prepare(INSERT_NAVIGATION)
            try {
                for (item in items) {
                    statement.bindLong(1, item.index.toLong())
                    bindTextOrNull(statement, 2, item.id)
                    bindTextOrNull(statement, 3, item.iconUrl)
                    bindTextOrNull(statement, 4, item.name)
                    bindTextOrNull(statement, 5, item.url)
                    bindTextOrNull(statement, 6, item.desc)
                    statement.bindText(7, item.type)
                    statement.bindText(8, item.userLocalIconPath)
                    statement.bindLong(9, item.userIconType.toLong())
                    statement.bindLong(10, item.backgroundColorType.toLong())
                    statement.bindLong(11, item.uin)
                    statement.bindLong(12, item.uploadStatus.toLong())
                    statement.bindLong(13, item.deleteFlag.toLong())
                    statement.bindLong(14, item.newIndex.toLong())
                    statement.step()
                    statement.reset()
                }
            } finally {
                statement.close()
            }
        })
    }

    private fun bindTextOrNull(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    private companion object {
        const val INSERT_NAVIGATION = "INSERT OR REPLACE INTO `navigation` (`index`,`id`,`iconUrl`,`name`,`url`,`desc`,`type`," +
            "`userLocalIconPath`,`userIconType`,`backgroundColorType`,`uin`,`uploadStatus`,`deleteFlag`,`newIndex`) " +
            "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
