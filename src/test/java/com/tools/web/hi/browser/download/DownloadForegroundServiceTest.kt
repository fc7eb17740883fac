/*
 * Follows ForegroundHelper's start and update requests into DownloadForegroundService. Robolectric
 * only records startService calls, so each helper call is read back as the next started service
 * intent and handed to onStartCommand by hand. The first request puts the service in the
 * foreground with a notification on the download channel. update(true) makes the next command stop
 * the foreground state, stop the service itself and clear running.
 */
package com.tools.web.hi.browser.download

import android.app.Application
import android.app.Service
import androidx.test.core.app.ApplicationProvider
import foreground.ForegroundHelper
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The download service started by the app's foreground helper shows its download notification, and the helper's stop (a download's notification done) ends it and takes its notification. */
@RunWith(RobolectricTestRunner::class)
class DownloadForegroundServiceTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun startsInForegroundWithTheDownloadNotificationAndStopsOnRequest() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ForegroundHelper.start(7)
        val start = shadowOf(app).nextStartedService
        assertEquals(DownloadForegroundService::class.java.name, start.component!!.className)

        // buildService followed by create only runs onCreate; onStartCommand is then called
        // directly, with start ids 1, 2 and 3.
        val service = Robolectric.buildService(DownloadForegroundService::class.java, start).create().get()
        // START_STICKY on the start request asks the system to recreate the service if it is
        // killed.
        assertEquals(Service.START_STICKY, service.onStartCommand(start, 0, 1))
        val notification = shadowOf(service).lastForegroundNotification!!
        assertEquals("CHANNEL_DOWNLOAD", notification.channelId)
        assertEquals("Download", notification.group)
        assertFalse(shadowOf(service).isForegroundStopped)

        // update(true) issues another start of the same service rather than a stopService, so the
        // stop is decided inside onStartCommand.
        ForegroundHelper.update(true)
        val stop = shadowOf(app).nextStartedService
        assertEquals(DownloadForegroundService::class.java.name, stop.component!!.className)
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(stop, 0, 2))
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(DownloadForegroundService.running)

        // A null intent, which is what a sticky restart delivers, is answered with
        // START_NOT_STICKY.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 3))
    }
}
