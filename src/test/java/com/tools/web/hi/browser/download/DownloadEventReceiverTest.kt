/*
 * Drives DownloadEventReceiver through the broadcast intents that NotificationHelper builds for
 * notification actions. Each PendingIntent's saved intent is sent as a broadcast, and the main
 * looper is idled so the receiver runs before the check. A real file in DownloadHelper.downloadDir
 * lets the test see both the view intent that opens it and its deletion on cancel.
 */
package com.tools.web.hi.browser.download

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadHelper
import download.notify.NotificationHelper
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The notification actions the app builds reach the receiver: open a finished file, cancel a download (its file deleted). */
@RunWith(RobolectricTestRunner::class)
class DownloadEventReceiverTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun opensTheFileAndCancelsTheDownloadFromNotificationActions() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val file = File(DownloadHelper.downloadDir, "report.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }

        // With action 4 and a file path, the receiver starts an ACTION_VIEW whose data ends with
        // the file's name.
        val open = NotificationHelper.buildActionIntent(7, 4, "http://127.0.0.1/report.pdf", "report.pdf", file.path)!!
        // savedIntent is the intent wrapped in the PendingIntent, so the broadcast carries exactly
        // what a tap on the notification action would deliver.
        app.sendBroadcast(shadowOf(open).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("report.pdf", opened.data!!.lastPathSegment)

        // The cancel action carries no path, yet report.pdf still ends up deleted, so the receiver
        // locates the file without being given its path.
        val cancel = NotificationHelper.buildActionIntent(8, 5, "http://127.0.0.1/report.pdf", "report.pdf", null)!!
        app.sendBroadcast(shadowOf(cancel).savedIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(file.exists())

        // An intent with only the action extra and none of the file details starts no activity.
        app.sendBroadcast(Intent().setClassName(app, DownloadEventReceiver::class.java.name).putExtra("action", 4))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
