/*
 * Exercises the RensaTro Room database on a worker thread, one table at a time. Bookmarks go
 * through installationStore and BookmarkQueries, history through historyDao, and downloads through
 * downloadDao. The singleton INSTANCE is cleared before each test so getInstance builds a new
 * database, and the process state is ended afterwards. Each block inserts rows, reads them back by
 * a lookup, then changes or deletes one and checks the result, so every asserted column is shown
 * to be stored and restored.
 */
package com.tools.web.hi.browser.db

import app.bookmark.DeleteType
import app.bookmark.EntryKind
import app.browser.ads.SessionManager
import app.data.BookmarkEntity
import app.data.HistoryEntity
import app.data.StreamInfo
import app.db.BookmarkQueries
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hand-written Room database: the tables its bookmark, history and download DAOs query exist, and rows round-trip. */
@RunWith(RobolectricTestRunner::class)
class RensaTroTest {

    @After
    fun endProcess() = AppProcess.end()

    @Before
    fun freshDatabase() {
        // Clearing INSTANCE forces getInstance to build a new instance instead of reusing the one
        // a previous test left.
        RensaTro.INSTANCE = null
    }

    @Test
    fun bookmarkHistoryAndDownloadRowsRoundTrip() = offMain {
        val db = RensaTro.getInstance()

        val store = db.installationStore()
        val uin = SessionManager.getAccountId()
        val folder = BookmarkEntity(uin, EntryKind.FOLDER, name = "Travel")
        // The link's parentId is the folder's uuid, which is how the folder's children are found
        // further down.
        val link = BookmarkEntity(uin, EntryKind.URL, name = "Maps", url = "https://maps.example.org/", parentId = folder.uuid, iconBgColor = 7)
        store.insert(folder)
        store.insert(link)
        val read = store.findByUrl("https://maps.example.org/")!!
        assertEquals(listOf("Maps", folder.uuid, 7, EntryKind.URL), listOf(read.name, read.parentId, read.iconBgColor, read.type))
        // Root-level children are listed under parent "0"; only the folder appears there, because
        // the link belongs to the folder.
        assertEquals(listOf("Travel"), BookmarkQueries.getChildren(store, "0", false, 14).map { it.name })
        assertEquals(listOf("Maps"), store.search("maps").map { it.name })
        link.deleteType = DeleteType.DELETED
        store.update(link)
        // After the link is marked DELETED and updated, the folder lists no children, so
        // getChildren leaves out deleted rows.
        assertEquals(emptyList<String>(), BookmarkQueries.getChildren(store, folder.uuid, false, 14).map { it.name })

        val history = db.historyDao()
        history.insertAll(listOf(HistoryEntity().apply { title = "News"; url = "https://news.example.org/"; createTime = 42L }))
        val visit = history.findByUrl("https://news.example.org/")!!
        assertEquals(listOf("News", 42L), listOf(visit.title, visit.createTime))
        history.delete(visit)
        assertNull(history.findByUrl("https://news.example.org/"))

        val downloads = db.downloadDao()
        downloads.insert(StreamInfo().apply {
            language = "http://127.0.0.1/a.mp4"; subtitle = "a.mp4"; fallbackText = "/sdcard/Download/a.mp4"
            extension = "mp4"; state = 1001; retryLimit = 2; bytesRead = 10; bytesTotal = 100; position = 10
        })
        val row = downloads.findByUrlAndName("http://127.0.0.1/a.mp4", "a.mp4")!!
        // The numbers come back with their column types: bytesRead and bytesTotal as Long, the
        // rest as Int.
        assertEquals(listOf<Any>(1001, 2, 10L, 100L, 10, "/sdcard/Download/a.mp4"),
            listOf<Any>(row.state, row.retryLimit, row.bytesRead, row.bytesTotal, row.position, row.fallbackText))
        row.retryLimit = 4
        downloads.update(row)
        // A single row with retryLimit 4 shows that update rewrote the existing row rather than
        // adding a new one.
        assertEquals(listOf(4), downloads.getAll().map { it.retryLimit })
        downloads.delete(row)
        assertEquals(0, downloads.getAll().size)
    }
}
