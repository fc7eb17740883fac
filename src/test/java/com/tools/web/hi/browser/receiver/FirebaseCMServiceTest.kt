package com.tools.web.hi.browser.receiver

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import app.browser.ads.MmkvStore
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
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
class FirebaseCMServiceTest {
    @After
    fun endApp() = standin.api.LoopbackApi.afterTest()

    @Test
    fun dataMessageShowsTheNewsOfTheDay() {
        LoopbackApi.give("/api-v6/newsHub/hit/today",
            """{"info":{"news_id":77,"news_heading":"Comet over the bay","content":"Seen tonight","publish_time":1765000000000}}""")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The push shows while the app has no screen in front.
        com.tools.web.hi.browser.app.BaseApplication.initialized = false
        MmkvStore.put(0L, "LAST_SHOW_NOTIFY")
        MmkvStore.put(0, "nwajletsilzgu")

        val service = FirebaseCMService()
        // As FCM hands a data message over: the sender and the payload's keys in one bundle.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("from", "1234567890")
            putString("google.message_id", "0:1")
            putString("kind", "news")
        }))

        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(LoopbackApi.await { manager.getNotification(907) != null })
        val shown = manager.getNotification(907)
        assertEquals("Comet over the bay", shown.extras.getCharSequence("android.title")?.toString())
    }

    @Test
    fun theServiceIsCreatedAndANewTokenIsHandledToItsEnd() {
        LoopbackApi.give("/api-v6/authorization/notifyToken", """{"result":"success"}""")
        // As Android creates the service for FCM's events, and FCM hands it a new token.
        val service = Robolectric.buildService(FirebaseCMService::class.java).create().get()
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"))

        // The token is kept and sent to the app's server; its last step (AppsFlyer's uninstall token) returned.
        assertEquals("fcm-token-1", MmkvStore.getString("NEED_UP_FCM_TOKEN", null))
        assertTrue(LoopbackApi.await { "/api-v6/authorization/notifyToken" in LoopbackApi.received })
    }
}
