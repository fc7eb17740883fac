/*
 * Calls NotifyCleanReceiver.onReceive directly with the KEY_NOTIFY_ID extra and checks what each
 * id does. For 907, only that notification is cancelled and 905 stays. For 900, the receiver
 * records the close time under KEY_LAST_CLOSE_STATIC_NOTIFY.
 */
package com.tools.web.hi.browser.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import app.browser.ads.MmkvStore
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotifyCleanReceiverTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun dismissingAPushCancelsItAndClosingTheResidentOneIsRemembered() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)!!
        manager.notify(907, Notification.Builder(app, "CHANNEL_NOTIFY").setContentTitle("news").build())
        manager.notify(905, Notification.Builder(app, "CHANNEL_NOTIFY").setContentTitle("weather").build())

        // Two notifications are posted so the test proves that the cancel removes only the id
        // given.
        NotifyCleanReceiver().onReceive(app, Intent(app, NotifyCleanReceiver::class.java).putExtra("KEY_NOTIFY_ID", 907))
        assertNull(shadowOf(manager).getNotification(907))
        assertNotNull(shadowOf(manager).getNotification(905))

        // The stored time is zeroed first, so a value within the last minute can only have come
        // from this call.
        MmkvStore.put(0L, "KEY_LAST_CLOSE_STATIC_NOTIFY")
        NotifyCleanReceiver().onReceive(app, Intent(app, NotifyCleanReceiver::class.java).putExtra("KEY_NOTIFY_ID", 900))
        assertTrue(System.currentTimeMillis() - MmkvStore.getLong("KEY_LAST_CLOSE_STATIC_NOTIFY", 0L) < 60_000)
    }
}
