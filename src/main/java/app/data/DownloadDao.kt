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

    /**
     * The downloadfile row adapters in Room's form, which DaoCallback runs on a connection: add
     * [insertAdapter], remove [deleteAdapter] and rewrite [updateAdapter] the row of an item.
     */
    @JvmField
    val insertAdapter: Any = DeferredDeeplinkListener(6)
    @JvmField
    val deleteAdapter: Any = AdRevenueTracker(0)
    @JvmField
    val updateAdapter: Any = AdRevenueTracker(1)

    /** The shown downloadfile row of [url] saved as [fileName], or null. */
    fun findByUrlAndName(url: String?, fileName: String?): StreamInfo? =
        DbExecutor.execute(primary as RoomDatabase, true, false, DownloadQuery2(url, fileName, 1)) as StreamInfo?

    /** The shown downloadfile rows saved at [path]. */
    fun findByPath(path: String?): List<StreamInfo> = query(path, 0)

    /** [findByPath] under the name the media scan calls: the stored downloads of a file. */
    fun queryStreams(path: String?): List<StreamInfo> = findByPath(path)

    /** The hidden downloadfile rows whose private copy is at [path]. */
    fun findByLocalPath(path: String?): List<StreamInfo> = query(path, 2)

    /** The finished, shown downloadfile rows whose path starts with [path]. */
    fun findByPathPrefix(path: String?): List<StreamInfo> = query(path, 6)

    /** The downloadfile rows of [url] saved as [name] that are shown. */
    @Suppress("UNCHECKED_CAST")
    fun findDownloads(url: String?, name: String?): List<StreamInfo> =
        DbExecutor.execute(primary as RoomDatabase, true, false, DownloadListQuery(name, url, 0, 0)) as List<StreamInfo>

    /** Every shown downloadfile row, newest first (the download list's scan). */
    @Suppress("UNCHECKED_CAST")
    fun getAll(): List<StreamInfo> =
        DbExecutor.execute(primary as RoomDatabase, true, false, DatabaseQuery(1)) as List<StreamInfo>

    /** The shown downloadfile row of [url], or null. */
    fun findByUrl(url: String?): StreamInfo? =
        DbExecutor.execute(primary as RoomDatabase, true, false, DownloadQuery(url, 1)) as StreamInfo?

    @Suppress("UNCHECKED_CAST")
    private fun query(arg: String?, kind: Int): List<StreamInfo> =
        DbExecutor.execute(primary as RoomDatabase, true, false, DownloadQuery(arg, kind)) as List<StreamInfo>

    /**
     * Adds [item] as a new downloadfile row (its priority holds the row id, given by the table); an
     * item stored again (the shown row of its url and file name) is written over that row.
     */
    fun insert(item: StreamInfo) {
        val id = countRecords(item.language, item.subtitle)
        if (id == 0) {
            write(INSERT_SQL, item, false)
            item.priority = countRecords(item.language, item.subtitle)
            return
        }
        item.priority = id
        update(item)
    }

    /** Writes [item] over its downloadfile row, the one whose id is its priority. */
    fun update(item: StreamInfo) {
        write(UPDATE_SQL, item, true)
    }

    /** Writes each of [items] over its downloadfile row. */
    fun updateAll(items: List<StreamInfo?>) {
        for (item in items) if (item != null) update(item)
    }

    /** The id of the shown downloadfile row of [url] saved as [fileName]; 0 for none. */
    fun countRecords(url: String?, fileName: String?): Int =
        DbExecutor.execute(primary as RoomDatabase, true, false, DownloadQuery2(url, fileName, 0)) as Int

    /** The smallest and the largest task id of the unfinished downloads from 1000 up; 0 for none. */
    fun minPriority(): Int = (DbExecutor.execute(primary as RoomDatabase, true, false, DatabaseQuery(3)) as Number?)?.toInt() ?: 0

    fun maxPriority(): Int = (DbExecutor.execute(primary as RoomDatabase, true, false, DatabaseQuery(0)) as Number?)?.toInt() ?: 0

    /** The m3u8downloadfile row of the playlist [url] saved as [name], or null. */
    fun lookup(url: String?, name: String?): DownloadRecord? =
        DbExecutor.execute(primary as RoomDatabase, true, false, DownloadQuery2(url, name, 2)) as DownloadRecord?

    /** The id of the m3u8downloadfile row of [url] saved as [name]; 0 for none. */
    fun findPlayListRecord(url: String?, name: String?): Int =
        DbExecutor.execute(primary as RoomDatabase, true, false, DownloadQuery2(url, name, 3)) as Int

    /** Saves [record]: as a new m3u8downloadfile row while it has no id (which it then takes), else over its row. */
    fun loadEntries(record: DownloadRecord) {
        if (record.id != 0) return update(record)
        DbExecutor.execute(primary as RoomDatabase, false, true, { connection: SQLiteConnection ->
            val statement = connection.prepare(
                "insert into m3u8downloadfile (originalUrl, name, redirectUrl, fileSize, currentSize, tsSize, " +
                    "tsCompleteSize, createTime, duration, dir, thumb, codec) values (?,?,?,?,?,?,?,?,?,?,?,?)"
            )
            try {
                bindRecord(statement, record)
                statement.step()
            } finally {
                statement.close()
            }
        })
        record.id = findPlayListRecord(record.url, record.name)
    }

    /** Removes [item]'s downloadfile row, the one whose id is its priority. */
    fun delete(item: StreamInfo) {
        DbExecutor.execute(primary as RoomDatabase, false, true, { connection: SQLiteConnection ->
            val statement = connection.prepare("delete from downloadfile where id = ?")
            try {
                statement.bindLong(1, item.priority.toLong())
                statement.step()
            } finally {
                statement.close()
            }
        })
    }

    /** Removes the downloadfile rows saved at [path], shown or hidden. */
    fun flush(path: String?) {
        DbExecutor.execute(primary as RoomDatabase, false, true, DownloadQuery(path, 3))
    }

    /** Removes every download record; the table keeps no account, so [uin] picks nothing. */
    fun clearDownloads(uin: Long) {
        DbExecutor.execute(primary as RoomDatabase, false, true, { connection: SQLiteConnection ->
            val statement = connection.prepare("delete from downloadfile")
            try {
                statement.step()
            } finally {
                statement.close()
            }
        })
    }

    /** Removes the m3u8downloadfile row of the playlist [url] saved as [name]. */
    fun deleteByUrl(url: String?, name: String?) {
        DbExecutor.execute(primary as RoomDatabase, false, true, DownloadQuery2(url, name, 4))
    }

    /** Writes [record] over its m3u8downloadfile row, the one of its id. */
    fun update(record: DownloadRecord) {
        DbExecutor.execute(primary as RoomDatabase, false, true, { connection: SQLiteConnection ->
            val statement = connection.prepare(
                "update m3u8downloadfile set originalUrl = ?, name = ?, redirectUrl = ?, fileSize = ?, currentSize = ?, " +
                    "tsSize = ?, tsCompleteSize = ?, createTime = ?, duration = ?, dir = ?, thumb = ?, codec = ? where id = ?"
            )
            try {
                bindRecord(statement, record)
                statement.bindLong(13, record.id.toLong())
                statement.step()
            } finally {
                statement.close()
            }
        })
    }

    private fun bindRecord(statement: androidx.sqlite.SQLiteStatement, record: DownloadRecord) {
        val values = arrayOf<Any?>(
            record.url, record.name, record.redirectUrl, record.fileSize ?: 0L, record.currentSize ?: 0L,
            (record.tsSize ?: 0).toLong(), (record.tsCompleteSize ?: 0).toLong(), record.createTime ?: 0L,
            record.duration ?: 0L, record.dir, record.thumb, record.codec,
        )
        for (i in values.indices) {
            when (val v = values[i]) {
                null -> statement.bindNull(i + 1)
                is Long -> statement.bindLong(i + 1, v)
                else -> statement.bindText(i + 1, v.toString())
            }
        }
    }

    private fun write(sql: String, item: StreamInfo, byId: Boolean) {
        DbExecutor.execute(primary as RoomDatabase, false, true, { connection: SQLiteConnection ->
            val statement = connection.prepare(sql)
            try {
                bindItem(statement, item, byId)
                statement.step()
            } finally {
                statement.close()
            }
        })
    }

    companion object {
        private const val COLUMNS = "taskId, url, fileName, filePath, downloadSize, contentLength, progress, fileType, " +
            "state, averageSpeed, createTime, orgUrl, played, duration, hide, private_path"

        /** The statements the row adapters run: a new downloadfile row, and a rewrite of the row of an id. */
        const val INSERT_SQL = "insert into downloadfile (" + COLUMNS + ") values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        val UPDATE_SQL = "update downloadfile set " + COLUMNS.replace(",", " = ?,") + " = ? where id = ?"

        /** Binds [item]'s columns (1 to 16) to [statement], and its id (17) when [byId]. */
        @JvmStatic
        fun bindItem(statement: androidx.sqlite.SQLiteStatement, item: StreamInfo, byId: Boolean) {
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
        }
    }
}
