/*
 * Checks that ForegroundService puts up its foreground notification, id 900, after creation, and
 * that an ACTION_STOP start command stops the service. Notification permission is granted and the
 * running flag is reset first, since create is expected to set running.
 */
package com.tools.web.hi.browser.push

import android.Manifest
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.api.LoopbackApi

@RunWith(RobolectricTestRunner::class)
class ForegroundServiceTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun startPutsUpTheResidentNotificationAndStopTakesItDown() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ForegroundService.running = false

        val controller = Robolectric.buildService(ForegroundService::class.java).create()
        val service = controller.get()
        // The notification is awaited rather than read at once, because it may appear only after
        // create returns.
        assertTrue(LoopbackApi.await { shadowOf(service).lastForegroundNotification != null })
        assertTrue(ForegroundService.running)
        assertEquals(900, shadowOf(service).lastForegroundNotificationId)

        // withIntent sets the intent that the controller then hands to onStartCommand.
        controller.withIntent(Intent(app, ForegroundService::class.java).setAction("ACTION_STOP")).startCommand(0, 1)
        assertFalse(ForegroundService.running)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
