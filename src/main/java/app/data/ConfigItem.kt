package app.data

import androidx.room.util.performBlocking
import app.browser.ads.SessionManager
import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * A data access object of the database (which tables it serves is not yet known from its callers).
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

    // The navigation table (the home screen's shortcuts), as the account sync reads and writes it.

    /** The account [uin]'s navigation rows, by newIndex. */
    @Suppress("UNCHECKED_CAST")
    fun getByUpdateTime(uin: Long): List<NavigationEntity> =
        performBlocking(primary as RensaTro_Impl, true, false, QueryFunction(uin, 4)) as List<NavigationEntity>

    fun getAll(): List<NavigationEntity> = getByUpdateTime(SessionManager.getAccountId())

    fun deleteAll() {
        performBlocking(primary as RensaTro_Impl, false, true, QueryFunction(SessionManager.getAccountId(), 2))
    }

    /** Saves [list]; an index of 0 gets a new row. */
    fun insertAll(list: List<NavigationEntity>) {
        performBlocking(primary as RensaTro_Impl, false, true) { connection ->
            for (item in list) {
                connection.prepare(
                    "INSERT OR REPLACE INTO `navigation` (`index`,`id`,`iconUrl`,`name`,`url`,`desc`,`type`," +
                        "`userLocalIconPath`,`userIconType`,`backgroundColorType`,`uin`,`uploadStatus`,`deleteFlag`," +
                        "`newIndex`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
                ).use { statement ->
                    statement.bindLong(1, item.index.toLong())
                    listOf(item.id, item.iconUrl, item.name, item.url, item.desc, item.type, item.userLocalIconPath)
                        .forEachIndexed { i, text -> if (text == null) statement.bindNull(i + 2) else statement.bindText(i + 2, text) }
                    statement.bindLong(9, item.userIconType.toLong())
                    statement.bindLong(10, item.backgroundColorType.toLong())
                    statement.bindLong(11, item.uin)
                    statement.bindLong(12, item.uploadStatus.toLong())
                    statement.bindLong(13, item.deleteFlag.toLong())
                    statement.bindLong(14, item.newIndex.toLong())
                    statement.step()
                }
            }
        }
    }
}
