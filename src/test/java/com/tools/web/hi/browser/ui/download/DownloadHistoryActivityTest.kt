package com.tools.web.hi.browser.ui.download

import android.os.Looper
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import app.data.DownloadHistory
import app.db.DbExecutor
import app.download4.DetailViewModel
import com.tools.web.hi.browser.db.RensaTro
import com.tools.web.hi.browser.db.RensaTro_Impl
import com.tools.web.hi.browser.AppProcess
import com.tools.web.hi.browser.db.offMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The download history screen lists the download_history rows, the latest first. */
@RunWith(RobolectricTestRunner::class)
class DownloadHistoryActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Before
    fun freshDatabase() {
        RensaTro.INSTANCE = null
    }

    @Test
    fun listsTheDownloadHistoryRows() {
        val wrapper = RensaTro.getInstance().resourceWrapper()
        @Suppress("UNCHECKED_CAST")
        val insert = wrapper.extra as EntityInsertAdapter<Any?>
        for ((name, time) in listOf("older.zip" to 1_000L, "newer.apk" to 2_000L)) {
            val row = DownloadHistory().apply { fileName = name; url = "https://page.example.org/"; fileUrl = "http://127.0.0.1/$name"; createTime = time }
            offMain { DbExecutor.execute(wrapper.target as RensaTro_Impl, false, true, { c: SQLiteConnection -> insert.insert(c, row) }) }
        }

        val activity = Robolectric.buildActivity(DownloadHistoryActivity::class.java).setup().get()
        val items = activity.getViewModel().getItems()
        val deadline = System.currentTimeMillis() + 10_000
        while (items.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("newer.apk", "older.zip"), items.map { (it as DetailViewModel).details.fileName })
    }
}
