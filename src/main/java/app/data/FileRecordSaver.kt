/*
 * Stores a download's url and a resolved file name as a DownloadHistory entity. It first reads any
 * stored HistoryEntity for the url through DownloadQuery, then writes the entity through
 * CallbackDispatcher with key 4.
 */
package app.data

import app.browser.ads.UrlUtils
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl

class FileRecordSaver(private val url: String, private val fileName: String?, private val repository: ResourceWrapper) {

    fun save() {
        val dao = RensaTro.getRepository().deleteTypeConverter()
        // performBlocking runs this read as read-only and outside a transaction, while the write
        // below asks for a writable transaction.
        val existingRecord = androidx.room.util.performBlocking(dao.db as RensaTro_Impl, true, false, DownloadQuery(dao, url)) as HistoryEntity?
        // Falls back to the stored name, then to one derived from the URL
        var name = fileName
        if (name == null) {
            name = if (existingRecord != null) existingRecord.fileName else null
            if (name == null) {
                name = UrlUtils.fileNameFromUrl(url)
            }
        }
        val entity = DownloadHistory()
        entity.url = url
        entity.fileName = name
        androidx.room.util.performBlocking(repository.db as RensaTro_Impl, false, true, CallbackDispatcher(4, repository, entity))
    }
}
