package com.tools.web.hi.browser.ui.home

import android.content.pm.ShortcutManager
import android.os.Looper
import com.tools.web.hi.browser.ui.init.InitActivity
import com.tools.web.hi.browser.ui.init.RemoveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** A fresh install: the home screen publishes the launcher shortcuts a moment after it opens. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LauncherShortcutsTest {

    /** A new process for each test: the application (created lazily, after this) starts afresh. */
    @Before
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    @Test
    fun homePublishesTheShortcutsAndTheUninstallOneOpensTheRemoveScreen() {
        val app = RuntimeEnvironment.getApplication()
        fun shortcuts() = app.getSystemService(ShortcutManager::class.java)!!.dynamicShortcuts
        Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(shortcuts().isEmpty())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(setOf("HB_doc3_search", "HB_AI_Tools", "HB_WJ", "HB_touch_uninstall"), shortcuts().map { it.id }.toSet())

        // The launcher starts the uninstall shortcut's intent: the splash leads to the remove screen.
        val splash = Robolectric.buildActivity(InitActivity::class.java, shortcuts().first { it.id == "HB_touch_uninstall" }.intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(RemoveActivity::class.java.name, shadowOf(splash.get()).nextStartedActivity?.component?.className)
    }
}
