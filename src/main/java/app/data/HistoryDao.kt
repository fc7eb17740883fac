/*
 * Reads and writes the history table through Room's performBlocking on db. Reads run read-only and
 * outside a transaction (true, false); writes run in a transaction (false, true). Every select
 * takes all columns and passes its statement to readRows, which turns each row into a
 * HistoryEntity. Inserts go through RecordInserter kind 1.
 */
package app.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import app.browser.ads.SessionManager
import com.tools.web.hi.browser.db.RensaTro_Impl

/** Data access of the browsing history (table history), on the database [db]. */
class HistoryDao(@JvmField val db: RensaTro_Impl) {

    /** The visited pages whose title or address holds [query], the latest first (at most 50). */
    fun findByQuery(query: String?): List<HistoryEntity> = performBlocking(db, true, false) { connection ->
        connection.prepare(
            "select * from history where (name like ? or url like ?) order by createTime desc limit 50"
        ).use { statement ->
            val pattern = "%" + (query ?: "") + "%"
            // Both placeholders get the same %query% pattern. A null or empty query therefore
            // gives "%%", which matches any non-null title or address, up to the limit of 50.
            statement.bindText(1, pattern)
            statement.bindText(2, pattern)
            readRows(statement)
        }
    }

    /** The account [uin]'s visits saved after [lastTime]: page [page] (from 0) of [size] rows, oldest first. */
    fun getByUpdateTime(uin: Long, lastTime: Long, size: Int, page: Int): List<HistoryEntity> =
        performBlocking(db, true, false) { connection ->
            connection.prepare(
                "select * from history where uin = ? and createTime > ? order by createTime asc limit ? offset ?"
            ).use { statement ->
                statement.bindLong(1, uin)
                statement.bindLong(2, lastTime)
                statement.bindLong(3, size.toLong())
                // The offset is page times size. For example, page 2 with size 20 skips 40 rows.
                // The product is computed as a Long, so it cannot overflow an Int.
                statement.bindLong(4, page.toLong() * size)
                readRows(statement)
            }
        }

    /** The latest visit of the page [url], whose title names the page; null when it was never visited. */
    fun findByUrl(url: String?): HistoryEntity? = performBlocking(db, true, false) { connection ->
        connection.prepare("select * from history where url = ? order by createTime desc limit 1").use { statement ->
            statement.bindText(1, url ?: "")
            // The limit 1 leaves at most one row; an empty result gives null.
            readRows(statement).firstOrNull()
        }
    }

    /** Saves the visits [list] (a row with the same id is replaced). */
    fun insertAll(list: List<HistoryEntity>) {
        // The whole list is inserted inside a single transaction on one connection.
        performBlocking(db, false, true) { connection -> RecordInserter(null, 1).insert(connection, list) }
    }

    /** Removes the visit [entity] (by its id). */
    fun delete(entity: HistoryEntity) {
        performBlocking(db, false, true) { connection ->
            connection.prepare("delete from history where id = ?").use { statement ->
                statement.bindLong(1, entity.id)
                // Running the delete for an id that has no row removes nothing.
                statement.step()
            }
        }
    }

    companion object {
        /** The history rows [statement] selects (all columns). */
        @JvmStatic
        fun readRows(statement: SQLiteStatement): List<HistoryEntity> {
            // The column indexes are looked up by name once, before any row is read. A select that
            // lacks any of these columns throws here, so every caller must select all columns.
            val id = getColumnIndexOrThrow(statement, "id")
            val uin = getColumnIndexOrThrow(statement, "uin")
            val itemType = getColumnIndexOrThrow(statement, "itemType")
            val name = getColumnIndexOrThrow(statement, "name")
            val iconUrl = getColumnIndexOrThrow(statement, "iconUrl")
            val url = getColumnIndexOrThrow(statement, "url")
            val firstName = getColumnIndexOrThrow(statement, "firstName")
            val localIcon = getColumnIndexOrThrow(statement, "localIcon")
            val deleteType = getColumnIndexOrThrow(statement, "deleteType")
            val background = getColumnIndexOrThrow(statement, "backgroundNumber")
            val isHide = getColumnIndexOrThrow(statement, "isHide")
            val isAdd = getColumnIndexOrThrow(statement, "isAdd")
            val createTime = getColumnIndexOrThrow(statement, "createTime")
            // Null text columns become empty strings, the same value as the entity's defaults.
            fun text(column: Int) = if (statement.isNull(column)) "" else statement.getText(column)
            val rows = ArrayList<HistoryEntity>()
            while (statement.step()) {
                rows.add(HistoryEntity().apply {
                    this.id = statement.getLong(id)
                    this.uin = statement.getLong(uin)
                    this.itemType = statement.getLong(itemType).toInt()
                    this.name = text(name)
                    this.iconUrl = text(iconUrl)
                    this.url = text(url)
                    this.firstName = text(firstName)
                    this.localIcon = text(localIcon)
                    // deleteType is stored as text and turned back into a DeleteType by
                    // DeleteTypeConverter.
                    this.deleteType = DeleteTypeConverter.toDeleteType(statement.getText(deleteType))
                    this.backgroundNumber = statement.getLong(background).toInt()
                    // Booleans are stored as integers; any nonzero value reads as true.
                    this.isHide = statement.getLong(isHide).toInt() != 0
                    this.isAdd = statement.getLong(isAdd).toInt() != 0
                    this.createTime = statement.getLong(createTime)
                })
            }
            // Rows come back in the order the query sorted them.
            return rows
        }
    }
}
