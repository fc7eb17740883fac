package com.tools.web.hi.browser.ui.init

import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import app.background.EventReporter
import app.browser.ads.MmkvStore
import com.tools.web.hi.browser.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.launch

/** The launcher's start: the splash screen routes a first run to InitFirstActivity, a later run to MainActivity. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InitActivityTest {

    /** A new process for each test: the application (created lazily, after this) starts afresh. */
    @Before
    @After
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    private fun launch(intent: Intent? = null): Intent? {
        val controller = if (intent == null) Robolectric.buildActivity(InitActivity::class.java)
        else Robolectric.buildActivity(InitActivity::class.java, intent)
        controller.setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        return shadowOf(controller.get()).nextStartedActivity
    }

    @Test
    fun firstRunGoesToInitFirstActivityAndALaterRunToMainActivity() {
        // A first run (the store outlives a test in this JVM).
        MmkvStore.put(true, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        assertEquals(InitFirstActivity::class.java.name, launch()?.component?.className)

        // The main screen, once resumed, marks every later run (MainActivity.onResume).
        MmkvStore.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")

        val next = launch()
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals(true, next?.getBooleanExtra("kusdasdikuvvhkqwfdfausdvds", false))
    }

    @Test
    fun theUninstallShortcutLeadsToTheRemoveScreen() {
        MmkvStore.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        // The launcher shortcuts the app sets up; "HB_touch_uninstall" opens the splash with type 413.
        val context = RuntimeEnvironment.getApplication()
        app.util3.AppUtils.setupShortcuts(context)
        val shortcut = context.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts.first { it.id == "HB_touch_uninstall" }
        assertEquals(RemoveActivity::class.java.name, launch(shortcut.intent)?.component?.className)
    }

    @Test
    fun aNotificationClickOpensItsScreenOnce() {
        RuntimeEnvironment.getApplication()
        MmkvStore.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        // The weather notification's click, as the app builds it (type 407, from 0, id 905).
        val click = shadowOf(push.NotificationIntents.createPendingIntent(407, 0, 905, null)).savedIntent
        val first = launch(click)
        assertEquals(MainActivity::class.java.name, first?.component?.className)
        assertEquals(112, first?.getIntExtra("INTENT_MODE", -9))
        assertEquals(0, first?.getIntExtra("INTENT_FROM", -9))
        // The same click again (same nonce) opens the main screen without the mode.
        val again = launch(click)
        assertEquals(MainActivity::class.java.name, again?.component?.className)
        assertEquals(false, again?.hasExtra("INTENT_MODE"))
    }

    @Test
    fun theStaticNotificationsSearchButtonOpensSearchAndIsReported() {
        val app = RuntimeEnvironment.getApplication()
        MmkvStore.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.Main) { push.PermissionState.showStaticNotification(false) }
        shadowOf(Looper.getMainLooper()).idle()
        // The user taps "search" on the ongoing notification.
        val manager = app.getSystemService(android.app.NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(900)
        val panel = notification.contentView.apply(app, android.widget.FrameLayout(app))
        panel.findViewById<android.view.View>(com.tools.web.hi.browser.R.id.rlSearch)!!.performClick()
        val click = shadowOf(app).nextStartedActivity
        val opened = launch(click)
        assertEquals(MainActivity::class.java.name, opened?.component?.className)
        assertEquals(106, opened?.getIntExtra("INTENT_MODE", -9))
        val reported = EventReporter.recentEvents.filter { it.name == "HB_Stay_Push_Click" }
        assertEquals(listOf("Search"), reported.map { it.params["type"] })
    }
}
