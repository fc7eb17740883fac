package com.tools.web.hi.browser.ui.pay

import android.os.Looper
import app.ads2.AdManager
import app.download.model.NativePlacement
import bus.EventBus
import com.tools.web.hi.browser.app.BaseApplication
import com.tools.web.hi.browser.ui.init.InitActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The splash ad at launch: with no ad filled, the splash screen closes and launch goes on. */
@RunWith(RobolectricTestRunner::class)
class SplashMaxActivityTest {

    @After
    fun endProcess() = AppProcess.end()

    @Test
    fun splashWithNoAdClosesAndTellsItsScene() {
        val posted = ArrayList<String>()
        EventBus.get<NativePlacement>(NativePlacement::class.java.name).observeForever { posted.add(it.placement) }
        shadowOf(Looper.getMainLooper()).idle()

        val splash = Robolectric.buildActivity(SplashMaxActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(splash.isFinishing)
        assertEquals(listOf(AdManager.OPEN_AD_SCENE_ID), posted)
    }

    @Test
    fun launchGoesOnToTheNextScreenWhenNoOpenAdLoaded() {
        // A later run (MainActivity.onResume cleared the first-run flag): the hand-over is to the main screen.
        app.browser.ads.MmkvStore.put(false, "kusdasdqikuvvasdhkqwfdfaqusdvds")
        // Created and started: the consent answer and the privacy step come in as the screen asks for them.
        val init = Robolectric.buildActivity(InitActivity::class.java).create().start().get()
        shadowOf(init).clearNextStartedActivities()
        init.viewModel.setPrivacyDialogShown(true)
        init.viewModel.onConsentResult()
        BaseApplication.inForeground = true
        AdManager.initAdSdk(init.applicationContext, "test")

        assertFalse(init.tryShowOpenAd())
        val next = shadowOf(init).nextStartedActivity
        assertNotNull(next)
        assertEquals(com.tools.web.hi.browser.ui.home.MainActivity::class.java.name, next.component?.className)
    }
}
