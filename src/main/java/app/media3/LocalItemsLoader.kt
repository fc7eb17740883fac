/*
 * Reads every stored download row and checks each row's file on disk, then switches to the main
 * dispatcher to hand the rows whose files exist to the callback. Rows whose files are gone are
 * passed to a DatabaseWrite call. m3u8 rows that still lack a timeout take it from a matching task
 * session and are saved with updateAll. The rows that are present are sorted with TrackComparator
 * before they are delivered.
 */
package app.media3

import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import app.data.DatabaseQuery
import data.DatabaseWrite
import app.data.StreamInfo
import app.filetype.SupportedExtensions
import java.io.File
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.db.DbExecutor

class LocalItemsLoader(
    val fileListLoader: FileListLoader,
    private val callback: (mutableList: MutableList<StreamInfo>?) -> Unit
) {


    /**
     * Every row with a non-null sourceId is sorted into one bucket: missing files go to list,
     * existing ones to present.
     */
    suspend fun run() {
        // Collects m3u8 rows whose timeoutMs was just filled in, so that they are saved in one
        // updateAll call.
        val items = ArrayList<StreamInfo>()
        val list = ArrayList<StreamInfo>()
        val present = ArrayList<StreamInfo>()
        val db = RensaTro.Companion
        val dao = db.getInstance().downloadDao()
        // The query result comes back untyped and is cast, so it must be a list of StreamInfo.
        val rows = DbExecutor.execute(dao.primary as RensaTro_Impl, true, false, DatabaseQuery(4)) as List<StreamInfo>
        if (rows.size > 0) {
            val arrayList = ArrayList<StreamInfo>()
            for (row in rows) {
                if (row.sourceId != null) {
                    // sourceId is treated as a file path; a row whose file is missing goes only to
                    // list and is never delivered.
                    if (!File(row.sourceId!!).exists()) {
                        list.add(row)
                    } else {
                        if (row.extension.endsWith("m3u8", false)) {
                            row.session = db.getInstance().taskHolder().findByKeys(
                                row.language,
                                row.subtitle
                            )
                            // Only rows still marked -1 are filled in. Example: with timeoutMs -1
                            // and a session duration of 90000, timeoutMs becomes 90000 and the row
                            // is saved; a null duration leaves -1 and nothing is saved.
                            if (row.session != null && row.timeoutMs == -1L) {
                                val st = row.session!!.duration
                                row.timeoutMs = st ?: -1L
                                if (row.timeoutMs != -1L) {
                                    items.add(row)
                                }
                            }
                        } else if (SupportedExtensions.extensions.contains(row.extension)) {
                            arrayList.add(row)
                        }
                        // Added whatever the extension is, so every existing file is delivered,
                        // whether or not it is m3u8 and whether or not a session was found.
                        present.add(row)
                    }
                }
            }
            if (items.size > 0) {
                db.getInstance().downloadDao().updateAll(items)
            }
            if (list.size > 0) {
                val writeDao = db.getInstance().downloadDao()
                DbExecutor.execute(writeDao.primary as RensaTro_Impl, false, true, DatabaseWrite(3, writeDao, list))
            }
            try {
                Collections.sort(
                    present,
                    TrackComparator(fileListLoader, 1)
                )
            } catch (e: Exception) {
                // a failed sort leaves the list in database order
            }
        }
        // Runs even when there are no rows, in which case the callback receives an empty list.
        withContext(Dispatchers.Main) {
            callback(present)
        }
    }

}
