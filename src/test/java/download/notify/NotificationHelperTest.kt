/*
 * Robolectric test of a download's progress notification. It builds the views and the notification
 * with NotificationHelper and posts them under id 7 with NotificationPoster. It then reads the
 * notification back from the shadow NotificationManager to check its channel and inspects the
 * intent that the cancel action wraps. Finally it cancels id 7 and expects nothing left posted.
 */
package download.notify

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.liulishuo.okdownload.OkDownloadProvider
import notification.NotificationPoster
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A running download's notification: built with its cancel action, posted, then cancelled. */
@RunWith(RobolectricTestRunner::class)
class NotificationHelperTest {

    /**
     * Set in setUp before each test.
     */
    private lateinit var context: Application

    /** The download engine the test made is forgotten, as at the end of the app's process. */
    @After
    fun endProcess() = com.tools.web.hi.browser.AppProcess.end()

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        // Set only when empty, so a context already held is kept.
        if (OkDownloadProvider.context == null) OkDownloadProvider.context = context
    }

    @Test
    fun progressNotificationIsPostedUnderTheTaskIdAndItsCancelActionReachesTheReceiver() {
        val views = NotificationHelper.buildProgressView("clip.mp4", "1 MB/4 MB", "200KB/S", "25%", 0, 0, 25)
        val notification = NotificationHelper.buildNotification(views, false, "Downloading clip.mp4")
        NotificationPoster(context).post(notification, 7)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Looked up by the id passed to post; a post under another id would give null here.
        val posted = shadowOf(manager).getNotification(7)
        assertNotNull(posted)
        assertEquals(NotificationHelper.CHANNEL_ID, posted.channelId)

        val cancel = NotificationHelper.buildActionIntent(7, 3, "http://127.0.0.1/clip.mp4", "clip.mp4")!!
        // The Intent wrapped by the PendingIntent, read from the shadow without sending it.
        val sent = shadowOf(cancel).savedIntent
        assertEquals("com.tools.web.hi.browser.download.DownloadEventReceiver", sent.component!!.className)
        assertEquals(3, sent.getIntExtra("action", -1))
        assertEquals(7, sent.getIntExtra("id", -1))

        NotificationHelper.cancelNotification(7)
        // Empty after cancelling id 7 shows that the only posted notification was removed.
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
