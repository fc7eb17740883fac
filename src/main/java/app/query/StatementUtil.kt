package app.query

import androidx.room.RoomDatabase
import app.data.DownloadDao
import app.data.DownloadQuery
import app.data.StreamInfo
import app.db.DbExecutor

/** Lookups of the download table that the screens run through a [DownloadDao]. */
object StatementUtil {
    /** The shown download rows of [url] whose file type is [type]. */
    @JvmStatic
    fun findRecords(dao: DownloadDao, type: String, url: String): List<StreamInfo> =
        listOfNotNull(DbExecutor.execute(dao.primary as RoomDatabase, true, false, DownloadQuery(url, 1)) as StreamInfo?)
            .filter { it.extension == type }
}
