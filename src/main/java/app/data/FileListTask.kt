package app.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteConnection

/** Writes [items] over their FileData rows (by id) with the update adapter of [dao]; run inside a transaction. */
class FileListTask(private val dao: DataHub, private val items: List<MediaItem>, private val kind: Int) :
    Function1<SQLiteConnection, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SQLiteConnection) {
        (dao.quaternary as EntityDeleteOrUpdateAdapter<Any?>).handleMultiple(connection, items)
    }
}

/** [FileListTask] under the name the media scan uses. */
typealias ReplaceTransaction = FileListTask
