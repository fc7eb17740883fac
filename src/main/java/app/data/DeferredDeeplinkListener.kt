/*
 * Serves Room's insert adapter for several tables from one class: createQuery picks the SQL by
 * kind, and bind fills that statement's placeholders by position from the entity cast to the
 * matching row type, so both methods must agree on kind and column order. Any kind other than 1,
 * 2, 4, 5 and 6 uses the header_history statement and binding.
 */
package app.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/**
 * The insert statements of the DAOs that take one by [kind]: 1 a download_history row
 * ([DownloadHistory]), 2 a FileData row ([MediaItem], its fields as [StatementAdapter] writes
 * them), 3 a header_history row ([HeaderHistory]), 4 a report row ([ScheduledItem]), 5 a news_read
 * row ([NewsRead]), 6 a downloadfile row ([StreamInfo], a new row as DownloadDao adds one). A row
 * with the same id is replaced.
 */
class DeferredDeeplinkListener(private val kind: Int) : EntityInsertAdapter<Any?>() {

    override fun createQuery(): String = when (kind) {
        // nullif(?, 0) turns a bound id of 0 into NULL, so SQLite gives the row a new id instead
        // of replacing row 0; for example, a new DownloadHistory with id 0 is added as a fresh
        // row.
        1 -> "INSERT OR REPLACE INTO `download_history` (`id`,`name`,`url`,`fileUrl`,`fileName`,`filePath`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)"
        5 -> "INSERT OR REPLACE INTO `news_read` (`id`,`news_id`) VALUES (nullif(?, 0),?)"
        6 -> DownloadDao.INSERT_SQL
        4 -> "INSERT OR REPLACE INTO `report` (`id`,`event`,`status`,`createTime`) VALUES (nullif(?, 0),?,?,?)"
        // Unlike kinds 1, 4 and 5, this statement and the header_history one bind the id as given,
        // so an id of 0 is stored as 0.
        2 -> "INSERT OR REPLACE INTO `FileData` (`id`,`type`,`fileType`,`path`,`fileName`,`size`,`played`,`duration`,`createTime`,`modifyTime`,`lastpPlay`,`mediaId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `header_history` (`id`,`url`,`headerJson`) VALUES (?,?,?)"
    }

    /**
     * The entity must be the row type its kind expects; any other type throws ClassCastException
     * at the cast.
     */
    override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (kind) {
            // false selects the insert form of bindItem; AdRevenueTracker passes true for its
            // update statement.
            6 -> DownloadDao.bindItem(statement, entity as StreamInfo, false)
            1 -> {
                val row = entity as DownloadHistory
                statement.bindLong(1, row.id.toLong())
                statement.bindText(2, row.name)
                statement.bindText(3, row.url)
                statement.bindText(4, row.fileUrl)
                statement.bindText(5, row.fileName)
                statement.bindText(6, row.filePath)
                statement.bindLong(7, row.createTime)
            }
            2 -> {
                val item = entity as MediaItem
                // Binding is positional, so each value lands in the column at the same place in
                // the kind 2 column list.
                item.mediaId.let { if (it == null) statement.bindNull(1) else statement.bindLong(1, it) }
                statement.bindLong(2, item.mediaType.toLong())
                item.title.let { if (it == null) statement.bindNull(3) else statement.bindText(3, it) }
                statement.bindText(4, item.path)
                statement.bindText(5, item.fileName)
                statement.bindLong(6, item.size)
                statement.bindLong(7, item.addedTime)
                statement.bindLong(8, item.modifiedTime)
                statement.bindLong(9, item.widthPx)
                statement.bindLong(10, item.heightPx)
                statement.bindLong(11, item.durationMs)
                statement.bindLong(12, item.lastPosition)
            }
            5 -> {
                val row = entity as NewsRead
                statement.bindLong(1, row.id)
                statement.bindLong(2, row.newsId)
            }
            4 -> {
                val row = entity as ScheduledItem
                statement.bindLong(1, row.id.toLong())
                row.event.let { if (it == null) statement.bindNull(2) else statement.bindText(2, it) }
                statement.bindLong(3, row.status.toLong())
                statement.bindLong(4, row.createTime)
            }
            else -> {
                val row = entity as HeaderHistory
                // Nullable fields bind NULL explicitly, because bindText and bindLong take no
                // null.
                row.id.let { if (it == null) statement.bindNull(1) else statement.bindLong(1, it.toLong()) }
                row.url.let { if (it == null) statement.bindNull(2) else statement.bindText(2, it) }
                row.headerJson.let { if (it == null) statement.bindNull(3) else statement.bindText(3, it) }
            }
        }
    }
}
