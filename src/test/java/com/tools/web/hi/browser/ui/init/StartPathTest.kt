/*
 * Follows a first start through three activities, each built by hand from the intent the previous
 * one started. InitActivity comes from the launcher intent, then InitFirstActivity, then
 * MainActivity after Skip. A fake browser registered for http VIEW links makes another app answer
 * web links. The flag kusdasdqikuvvasdhkqwfdfaqusdvds is set true first and must read false once
 * MainActivity has run.
 */
package com.tools.web.hi.browser.ui.init

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.browser.ads.MmkvStore
import app.ui.binding.OnboardingBinding
import com.tools.web.hi.browser.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A first start off line: the launcher's splash, the default-browser screen, its Skip, then the home screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartPathTest {

    @Before
    fun newProcess() {
        com.tools.web.hi.browser.AppProcess.end()
    }

    /**
     * Advances the main looper by 30 s of virtual time so that delayed steps in each screen get to
     * run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))

    @Test
    fun theLauncherLeadsThroughTheDefaultBrowserScreenToHome() {
        val app = RuntimeEnvironment.getApplication()
        MmkvStore.put(true, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        // The device's own browser answers web links, so the app is not yet the default one.
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        // The filter matches http VIEW intents in CATEGORY_DEFAULT, so such links resolve to this
        // activity.
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); priority = 1
        })
        val launcher: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(InitActivity::class.java, launcher).setup().get()
        idle()
        val toInitFirst = shadowOf(splash).nextStartedActivity
        assertEquals(InitFirstActivity::class.java.name, toInitFirst.component?.className)

        val initFirst = Robolectric.buildActivity(InitFirstActivity::class.java, toInitFirst).setup().get()
        idle()
        assertFalse(initFirst.isFinishing)
        // Clears any starts made while InitFirstActivity set up, so the next read returns the
        // start caused by Skip.
        shadowOf(initFirst).clearNextStartedActivities()
        // The binding is cast to OnboardingBinding; its titleView is the Skip control, which must
        // be visible and non-empty.
        val skip = (initFirst.binding as OnboardingBinding).titleView
        assertTrue(skip.isShown && skip.text.isNotEmpty())
        skip.performClick()
        val toMain = shadowOf(initFirst).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)
        assertTrue(initFirst.isFinishing)

        // The home screen, once shown, marks later starts as not the first.
        Robolectric.buildActivity(MainActivity::class.java, toMain).setup()
        idle()
        // The default is true, so the read gives false only if the key was written false.
        assertFalse(MmkvStore.getBoolean("kusdasdqikuvvasdhkqwfdfaqusdvds", true))
    }
}
