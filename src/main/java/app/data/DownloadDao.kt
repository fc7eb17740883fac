package app.data

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.db.DbExecutor
import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * Data access of the download records (tables downloadfile and m3u8downloadfile).
 * The database hands out one per open database (RensaTro.downloadDao()); [primary] is that database, on which
 * its statements run. [secondary] and [tertiary] are the slots the
 * callers read its row adapters from; those adapter classes are not written yet, so they stay null.
 */
class DownloadDao {
    @JvmField
    val primary: Any?
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    constructor(database: RensaTro_Impl) {
        primary = database
    }

    /** The shown downloadfile row of [url] saved as [fileName], or null. */
    fun findByUrlAndName(url: String?, fileName: String?): StreamInfo? =
        DbExecutor.execute(primary as RoomDatabase, true, false, DownloadQuery2(url, fileName, 1)) as StreamInfo?

    /** Adds [item] as a new downloadfile row (its priority holds the row id, given by the table). */
    fun insert(item: StreamInfo) {
        write("insert into downloadfile (" + COLUMNS + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", item, false)
    }

    /** Writes [item] over its downloadfile row, the one whose id is its priority. */
    fun update(item: StreamInfo) {
        write("update downloadfile set " + COLUMNS.replace(",", " = ?,") + " = ? where id = ?", item, true)
    }

    private fun write(sql: String, item: StreamInfo, byId: Boolean) {
        DbExecutor.execute(primary as RoomDatabase, false, true, { connection: SQLiteConnection ->
            val statement = connection.prepare(sql)
            try {
                // The fields stand for the columns as DownloadQuery2 reads them back.
                statement.bindLong(1, item.state.toLong())
                val texts = arrayOf<String?>(item.language, item.subtitle, item.fallbackText)
                for (i in texts.indices) if (texts[i] == null) statement.bindNull(2 + i) else statement.bindText(2 + i, texts[i]!!)
                statement.bindLong(5, item.bytesRead)
                statement.bindLong(6, item.bytesTotal)
                statement.bindLong(7, item.position.toLong())
                statement.bindText(8, item.extension)
                statement.bindLong(9, item.retryLimit.toLong())
                statement.bindText(10, item.title)
                statement.bindLong(11, item.durationMs)
                item.streamUrl.let { if (it == null) statement.bindNull(12) else statement.bindText(12, it) }
                statement.bindLong(13, item.startTimeMs)
                statement.bindLong(14, item.timeoutMs)
                statement.bindLong(15, item.errorCount.toLong())
                item.sourceId.let { if (it == null) statement.bindNull(16) else statement.bindText(16, it) }
                if (byId) statement.bindLong(17, item.priority.toLong())
                statement.step()
            } finally {
                statement.close()
            }
        })
    }

    private companion object {
        const val COLUMNS = "taskId, url, fileName, filePath, downloadSize, contentLength, progress, fileType, " +
            "state, averageSpeed, createTime, orgUrl, played, duration, hide, private_path"
    }
}
