/*
 * Builds the by-id delete or update of a FileData row for Room's delete-or-update adapter:
 * createQuery gives the SQL for the kind, and bind fills its placeholders from a MediaItem in the
 * order that SQL lists them.
 */
package app.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The by-id statements of a FileData row: kind 2 deletes the row, kind 3 writes the item over it.
 * Fields map to columns the way the FileData queries read them back.
 */
class StatementAdapter(private val kind: Int) : EntityDeleteOrUpdateAdapter<MediaItem>() {

    override fun createQuery(): String = when (kind) {
        2 -> "DELETE FROM `FileData` WHERE `id` = ?"
        else -> "UPDATE OR ABORT `FileData` SET `id` = ?,`type` = ?,`fileType` = ?,`path` = ?,`fileName` = ?," +
            "`size` = ?,`played` = ?,`duration` = ?,`createTime` = ?,`modifyTime` = ?,`lastpPlay` = ?," +
            "`mediaId` = ? WHERE `id` = ?"
    }

    /**
     * Kind 2 fills only the single id placeholder; any other kind fills all 13, with the id both
     * as the new value (1) and in the WHERE clause (13), so the row keeps its id.
     */
    override fun bind(statement: SQLiteStatement, entity: MediaItem) {
        if (kind == 2) {
            bindId(statement, 1, entity)
            return
        }
        bindId(statement, 1, entity)
        statement.bindLong(2, entity.mediaType.toLong())
        entity.title.let { if (it == null) statement.bindNull(3) else statement.bindText(3, it) }
        statement.bindText(4, entity.path)
        statement.bindText(5, entity.fileName)
        statement.bindLong(6, entity.size)
        statement.bindLong(7, entity.addedTime)
        statement.bindLong(8, entity.modifiedTime)
        statement.bindLong(9, entity.widthPx)
        statement.bindLong(10, entity.heightPx)
        statement.bindLong(11, entity.durationMs)
        statement.bindLong(12, entity.lastPosition)
        bindId(statement, 13, entity)
    }

    /**
     * A null mediaId binds NULL, which `id = ?` matches to no row.
     */
    private fun bindId(statement: SQLiteStatement, index: Int, entity: MediaItem) {
        val id = entity.mediaId
        if (id == null) statement.bindNull(index) else statement.bindLong(index, id)
    }
}
