/*
 * Builds the by-id delete and update statements that Room's EntityDeleteOrUpdateAdapter runs on
 * m3u8downloadfile rows, picking one by kind. Kind 4 binds only the id. Any other kind binds all
 * 13 columns through bindRecord, then binds the id again for the WHERE clause. EntryInsertAdapter
 * binds its rows through the same bindRecord, so the parameter order must match both the insert
 * and the update column lists.
 */
package app.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The by-id statements of an HLS download row (table m3u8downloadfile): kind 4 deletes the row,
 * kind 5 writes the record over it.
 */
class EntryChangeAdapter(private val kind: Int) : EntityDeleteOrUpdateAdapter<DownloadRecord>() {

    /**
     * Any kind other than 4 gets the update, not only kind 5. Its SET list includes id, so
     * parameter 1 rewrites the id with its current value.
     */
    override fun createQuery(): String = when (kind) {
        4 -> "DELETE FROM `m3u8downloadfile` WHERE `id` = ?"
        else -> "UPDATE OR ABORT `m3u8downloadfile` SET `id` = ?,`originalUrl` = ?,`name` = ?,`redirectUrl` = ?," +
            "`fileSize` = ?,`currentSize` = ?,`tsSize` = ?,`tsCompleteSize` = ?,`createTime` = ?,`duration` = ?," +
            "`dir` = ?,`thumb` = ?,`codec` = ? WHERE `id` = ?"
    }

    override fun bind(statement: SQLiteStatement, entity: DownloadRecord) {
        if (kind == 4) {
            statement.bindLong(1, entity.id.toLong())
        } else {
            bindRecord(statement, entity)
            // The WHERE id is parameter 14, after the 13 SET values. For a record with id 7,
            // parameters 1 and 14 are both 7.
            statement.bindLong(14, entity.id.toLong())
        }
    }

    companion object {
        /** Binds the 13 columns in table order; the NOT NULL numbers default to 0. */
        @JvmStatic
        fun bindRecord(statement: SQLiteStatement, record: DownloadRecord) {
            statement.bindLong(1, record.id.toLong())
            // The record's url is bound to the originalUrl column (parameter 2).
            val texts = arrayOf(record.url, record.name, record.redirectUrl)
            for (i in texts.indices) texts[i].let { if (it == null) statement.bindNull(2 + i) else statement.bindText(2 + i, it) }
            statement.bindLong(5, record.fileSize ?: 0L)
            statement.bindLong(6, record.currentSize ?: 0L)
            statement.bindLong(7, (record.tsSize ?: 0).toLong())
            statement.bindLong(8, (record.tsCompleteSize ?: 0).toLong())
            statement.bindLong(9, record.createTime ?: 0L)
            statement.bindLong(10, record.duration ?: 0L)
            val more = arrayOf(record.dir, record.thumb, record.codec)
            for (i in more.indices) more[i].let { if (it == null) statement.bindNull(11 + i) else statement.bindText(11 + i, it) }
        }
    }
}
