package app.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection

/** Inserts [items] into FileData through the hub's insert adapter. */
class FileInsertTask(@JvmField val hub: DataHub, @JvmField val items: List<*>, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (hub.secondary as EntityInsertAdapter<Any?>).insert(p1 as SQLiteConnection, items)
        return null
    }
}
