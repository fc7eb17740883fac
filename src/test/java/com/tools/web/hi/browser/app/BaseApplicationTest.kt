/*
 * Checks, under Robolectric with the application created lazily, what starting the app leaves
 * behind and how its crash handler sorts uncaught exceptions. Each test first reaches the
 * application through ApplicationProvider, and under the lazy-load setting that call is what
 * creates BaseApplication. Anything set up before that call, such as the default exception handler
 * in the second test, is therefore already in place when onCreate runs. Activity tracking is
 * checked by driving a RemoveActivity through its whole lifecycle with an ActivityController.
 */
package com.tools.web.hi.browser.app

import androidx.test.core.app.ApplicationProvider
import app.browser.ads.MmkvStore
import app.bootstrap.CrashHandler
import app.download3.DownloadClient
import com.tools.web.hi.browser.ui.init.RemoveActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's start: what BaseApplication.onCreate sets going. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BaseApplicationTest {

    /** A new process for each test: the application (created lazily, after this) starts afresh. */
    @Before
    @After
    fun newProcess() {
        // Running at both @Before and @After means a test starts clean even when an earlier test
        // class left process state behind.
        com.tools.web.hi.browser.AppProcess.end()
    }

    @Test
    fun onCreateStoresTheVersionInstallsTheDownloaderAndTracksActivities() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is BaseApplication)
        // The version code is written during start, and 10105007 is the value this build is
        // expected to record.
        assertEquals(10105007, MmkvStore.getInt("KEY_LAST_VERSION_CODE", 0))
        // A first install records no version change.
        assertFalse(MmkvStore.getBoolean("kilFsASSsdsaasdlDdfADsdjSg", false))
        assertNotNull(DownloadClient.instance)

        // setup() drives create, start and resume, so by the next asserts the activity has been
        // added to the list and made current.
        val controller = Robolectric.buildActivity(RemoveActivity::class.java).setup()
        assertTrue(BaseApplication.activities.contains(controller.get()))
        assertEquals(controller.get(), BaseApplication.currentActivity)
        assertTrue(BaseApplication.initialized)
        assertTrue(MmkvStore.getLong("KEY_FIRST_START_APP", -1L) > 0)
        // Destroying the activity must remove it from activities, so a finished screen is not kept
        // in the list.
        controller.pause().stop().destroy()
        assertFalse(BaseApplication.activities.contains(controller.get()))
    }

    @Test
    fun theCrashHandlerDropsKnownPlatformErrorsAndPassesOthersOn() {
        val seen = ArrayList<Throwable>()
        // The recording handler is installed before the application is created, so the
        // CrashHandler the app installs has it to pass unfiltered exceptions on to.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> seen.add(e) }
        ApplicationProvider.getApplicationContext<android.app.Application>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        assertTrue(handler is CrashHandler)
        // Each crash runs on its own thread, and join waits for the uncaught exception to be
        // handled before the next assertion reads seen.
        fun crash(e: Throwable) = Thread { throw e }.apply { start(); join() }

        crash(IllegalArgumentException("port out of range:70000"))
        crash(RuntimeException("android.os.DeadSystemException"))
        // Both messages match platform errors the handler drops, so neither reaches the recording
        // handler.
        assertEquals(0, seen.size)
        val other = IllegalStateException("a fault of the app")
        crash(other)
        assertEquals(listOf<Throwable>(other), seen)
    }
}
