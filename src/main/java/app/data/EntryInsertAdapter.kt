package app.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The insert statement of an HLS download row (kind 5: table m3u8downloadfile), the one the
 * database's TaskHolder writes records with. A row with the same id is replaced.
 */
class EntryInsertAdapter(private val kind: Int) : EntityInsertAdapter<DownloadRecord>() {

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `m3u8downloadfile` (`id`,`originalUrl`,`name`,`redirectUrl`,`fileSize`,`currentSize`," +
            "`tsSize`,`tsCompleteSize`,`createTime`,`duration`,`dir`,`thumb`,`codec`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: DownloadRecord) {
        EntryChangeAdapter.bindRecord(statement, entity)
    }
}
