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
     * existing ones to hlVar.
     */
    suspend fun run() {
        val items = ArrayList<StreamInfo>()
        val list = ArrayList<StreamInfo>()
        val hlVar = ArrayList<StreamInfo>()
        val db = RensaTro.Companion
        val dao = db.getInstance().downloadDao()
        val list2 = DbExecutor.execute(dao.primary as RensaTro_Impl, true, false, DatabaseQuery(4)) as List<StreamInfo>
        if (list2.size > 0) {
            val arrayList = ArrayList<StreamInfo>()
            for (homeListItem in list2) {
                val homeListItem1: StreamInfo = homeListItem
                // Rows with a null sourceId are skipped and reach neither the callback nor the
                // write-back.
                if (homeListItem1.sourceId != null) {
                    if (!File(homeListItem1.sourceId!!).exists()) {
                        list.add(homeListItem1)
                    } else {
                        // Case-sensitive, so "M3U8" does not match.
                        if (homeListItem1.extension.endsWith("m3u8", false)) {
                            homeListItem1.session = db.getInstance().taskHolder().findByKeys(
                                homeListItem1.language,
                                homeListItem1.subtitle
                            )
                            // Only a row still at -1 with a stored session is considered.
                            if (homeListItem1.session != null && homeListItem1.timeoutMs == -1L) {
                                val st = homeListItem1.session!!.duration
                                // A null session duration keeps -1, so the row is not queued for
                                // update.
                                homeListItem1.timeoutMs = st ?: -1L
                                if (homeListItem1.timeoutMs != -1L) {
                                    items.add(homeListItem1)
                                }
                            }
                        } else if (SupportedExtensions.extensions.contains(homeListItem1.extension)) {
                            arrayList.add(homeListItem1)
                        }
                        hlVar.add(homeListItem1)
                    }
                }
            }
            if (items.size > 0) {
                db.getInstance().downloadDao().updateAll(items)
            }
            if (list.size > 0) {
                val dao1 = db.getInstance().downloadDao()
                // Rows whose file no longer exists are passed to DatabaseWrite mode 3 together.
                DbExecutor.execute(dao1.primary as RensaTro_Impl, false, true, DatabaseWrite(3, dao1, list))
            }
            try {
                Collections.sort(
                    hlVar,
                    TrackComparator(fileListLoader, 1)
                )
            } catch (e: Exception) {
                // a failed sort leaves the list in database order
            }
        }
        // Always delivered on the main thread, with an empty list when the query finds nothing.
        withContext(Dispatchers.Main) {
            callback(hlVar)
        }
    }

}
