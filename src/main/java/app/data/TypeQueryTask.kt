package app.data

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

/**
 * Runs [sql] on the FileData table with one bound value per element of [types]: kind 0 returns
 * the count the query selects, kind 1 the rows as MediaItems, filled the way the other FileData
 * queries fill them.
 */
class TypeQueryTask(
    @JvmField val sql: String,
    @JvmField val types: Set<*>,
    @JvmField val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val stmt = (p1 as SQLiteConnection).prepare(sql)
        try {
            var index = 1
            for (type in types) {
                if (type == null) stmt.bindNull(index) else stmt.bindText(index, type.toString())
                index++
            }
            if (kind == 0) {
                return if (stmt.step()) stmt.getLong(0).toInt() else 0
            }
            val list = ArrayList<MediaItem>()
            while (stmt.step()) {
                val item = MediaItem()
                item.mediaId = if (stmt.isNull(getColumnIndexOrThrow(stmt, "id"))) null else stmt.getLong(getColumnIndexOrThrow(stmt, "id"))
                item.mediaType = stmt.getLong(getColumnIndexOrThrow(stmt, "type")).toInt()
                val fileType = getColumnIndexOrThrow(stmt, "fileType")
                item.title = if (stmt.isNull(fileType)) null else stmt.getText(fileType)
                val path = getColumnIndexOrThrow(stmt, "path")
                item.path = if (stmt.isNull(path)) "" else stmt.getText(path)
                val fileName = getColumnIndexOrThrow(stmt, "fileName")
                item.fileName = if (stmt.isNull(fileName)) "" else stmt.getText(fileName)
                item.size = stmt.getLong(getColumnIndexOrThrow(stmt, "size"))
                item.addedTime = stmt.getLong(getColumnIndexOrThrow(stmt, "played"))
                item.modifiedTime = stmt.getLong(getColumnIndexOrThrow(stmt, "duration"))
                item.widthPx = stmt.getLong(getColumnIndexOrThrow(stmt, "createTime"))
                item.heightPx = stmt.getLong(getColumnIndexOrThrow(stmt, "modifyTime"))
                item.durationMs = stmt.getLong(getColumnIndexOrThrow(stmt, "lastpPlay"))
                item.lastPosition = stmt.getLong(getColumnIndexOrThrow(stmt, "mediaId"))
                list.add(item)
            }
            return list
        } finally {
            stmt.close()
        }
    }
}
