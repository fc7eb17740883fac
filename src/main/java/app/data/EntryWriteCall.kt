package app.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection

/** The write that TaskHolder.save runs on the database: kind 2 inserts [entry] through the holder's insert adapter. */
class EntryWriteCall(
    private val holder: TaskHolder,
    private val entry: DownloadRecord,
    private val kind: Int
) : (SQLiteConnection) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection) {
        (holder.secondary as EntityInsertAdapter<DownloadRecord>).insert(connection, entry)
    }
}
