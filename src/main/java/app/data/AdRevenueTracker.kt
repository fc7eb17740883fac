package app.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The delete (kind 0) and update (any other kind) statements of a downloadfile row ([StreamInfo],
 * whose priority holds the row id), in Room's adapter form; DownloadDao holds one of each.
 */
class AdRevenueTracker(private val kind: Int) : EntityDeleteOrUpdateAdapter<StreamInfo>() {

    override fun createQuery(): String =
        if (kind == 0) "delete from downloadfile where id = ?" else DownloadDao.UPDATE_SQL

    override fun bind(statement: SQLiteStatement, entity: StreamInfo) {
        if (kind == 0) {
            statement.bindLong(1, entity.priority.toLong())
        } else {
            DownloadDao.bindItem(statement, entity, true)
        }
    }
}
