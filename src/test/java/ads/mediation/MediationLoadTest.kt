package ads.mediation

import app.ads2.AdManager
import com.tools.web.hi.browser.ui.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.api.LoopbackApi
import standin.api.Online

/** The interstitial preload of the app's start runs the mediation: ad config, session, no fill. */
@RunWith(RobolectricTestRunner::class)
class MediationLoadTest {

    @After
    fun endProcess() = LoopbackApi.afterTest()

    @Test
    fun startPreloadFetchesTheAdConfigOnceAndItsPangleUnitEndsInNoFill() {
        LoopbackApi.give("/shell/dinit", """{"gjoq": [{"efbl": "insert_main", "og8r": [{"vrwj": "pangle-inter-1", "snbr": 6}]}]}""")
        Online.on()
        Robolectric.buildActivity(MainActivity::class.java).setup()

        val holder = AdManager.insertHolder
        assertTrue(LoopbackApi.await { AdManager.insertHolderJob?.isCompleted == true && holder.session != null })
        assertEquals(1, LoopbackApi.received.count { it == "/shell/dinit" })
        assertEquals(listOf("insert_main" to "pangle-inter-1"), holder.requests.map { it.placementId to it.unitId })
        val session = holder.session!!
        // The request was sent (after the SDK start and the network check) and the SDK found no ad.
        assertTrue(session.requestTime > 0)
        assertEquals(AdState.OM_FAILED, session.state)
        assertFalse(holder.delegate.isCached())
        assertFalse(AdManager.hasReadyInsertAd())
    }
}
