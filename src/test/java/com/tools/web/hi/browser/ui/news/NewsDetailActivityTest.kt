/*
 * Opens NewsDetailActivity with an id under ikladijoiajawebkuc and a URL under
 * ikladijoiajawaebkuc, then checks what its WebView receives. A news item stored through
 * InsertRecordListTask has its content loaded as data with a base URL. An id with nothing stored
 * loads the URL instead, and an intent with neither extra finishes the activity. LoopbackApi.await
 * waits for each asynchronous load.
 */
package com.tools.web.hi.browser.ui.news

import com.tools.web.hi.browser.AppProcess
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.browser.ads.InsertRecordListTask
import app.data.DetailModel
import com.tools.web.hi.browser.db.RensaTro
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi
import standin.api.Online

/** The detail page shows a stored news item's page; without an id or a URL it closes. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    /**
     * A null argument leaves its extra out, so open(null, null) gives an intent with no extras at
     * all.
     */
    private fun open(id: Long?, url: String?) = Robolectric.buildActivity(
        NewsDetailActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), NewsDetailActivity::class.java).apply {
            if (id != null) putExtra("ikladijoiajawebkuc", id)
            if (url != null) putExtra("ikladijoiajawaebkuc", url)
        }).setup().get()

    @Test
    fun showsTheStoredPageOfTheNews() {
        Online.on()
        RensaTro.getInstance()
        runBlocking {
            InsertRecordListTask(listOf(DetailModel().apply {
                newsId = 77; newsHeading = "Harbour opens"; content = "<h1>Harbour opens</h1>"
            }))()
        }
        // Id 77 matches the stored item, so its content is loaded even though a URL is also
        // passed.
        val activity = open(77L, "https://news.test/77")
        val web = shadowOf(activity.getBinding().webView)
        assertTrue(LoopbackApi.await { web.lastLoadDataWithBaseURL != null })
        assertEquals("<h1>Harbour opens</h1>", web.lastLoadDataWithBaseURL.data)
    }

    @Test
    fun aNewsNotStoredOpensItsLink_noIdNorLinkCloses() {
        Online.on()
        // Id 78 is never stored in this test, so the page falls back to loading the URL.
        val activity = open(78L, "https://news.test/78")
        val web = shadowOf(activity.getBinding().webView)
        assertTrue(LoopbackApi.await { web.lastLoadedUrl != null })
        assertEquals("https://news.test/78", web.lastLoadedUrl)
        assertTrue(open(null, null).isFinishing)
    }
}
