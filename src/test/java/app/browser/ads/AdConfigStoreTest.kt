/*
 * Checks the ad config store and the mediation helpers without a network. The first test activates
 * Firebase Remote Config defaults. It then writes encrypted position configs into MmkvStore and
 * reads scene switches back through AdConfigStore.isAllowed. The second test sorts ad sources with
 * SortComparator under several modes and sums stored revenue through AdRevenueTracker.
 * cachedConfig is set to null before each new position config so the next isAllowed parses the
 * stored one.
 */
package app.browser.ads

import ads.mediation.AdRevenueTracker
import ads.mediation.BidInfo
import ads.mediation.ObserverWrapper
import ads.mediation.SortComparator
import app.model.AdRequestInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.tools.web.hi.browser.AppProcess
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The remote ad config and the mediation's rules: defaults stored, scenes switched off, waterfall order, revenue kept. */
@RunWith(RobolectricTestRunner::class)
class AdConfigStoreTest {

    @After
    fun endProcess() = AppProcess.end()

    /** A position config as the config server sends it: AES/CBC of its JSON, in Base64. */
    private fun positionConfig(json: String): String {
        // PKCS5 padding fills the JSON out to a multiple of 16 bytes before CBC encryption. Base64
        // then turns the bytes into a string that MmkvStore can hold.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec("YOUR_AES_KEY_16B".toByteArray(), "AES"),
            IvParameterSpec("YOUR_AES_IV_16B_".toByteArray()))
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.toByteArray()))
    }

    @Test
    fun fetchedConfigFallsBackToItsDefaultsAndSwitchesOffScenes() {
        val remote = FirebaseRemoteConfig.getInstance()
        remote.setDefaultsAsync(AdConfigStore.defaults)
        // The fetchAndActivate task is passed on as is. With nothing new fetched, the defaults set
        // just before are the values written to MmkvStore.
        AdConfigStore.applyFetchResult(remote.fetchAndActivate())
        assertEquals(40, MmkvStore.getInt("HB_cd_time", -1))
        assertEquals(20, MmkvStore.getInt("HB_Open_CD_Time", -1))
        assertEquals(0, MmkvStore.getInt("HB_Open_ad_vs", -1))

        // Marks the store initialized and drops any parsed config, so the next isAllowed call
        // reads the config put below.
        AdConfigStore.initialized.set(true)
        AdConfigStore.cachedConfig = null
        MmkvStore.put(positionConfig("""{"id":"p1","settings":{"HB_Ad_open":1,"HB_Remove_Open":0}}"""), "HB_Gao_Config")
        // A setting of 1 switches a scene off and 0 leaves it on. A scene absent from settings,
        // such as HB_Ad_web_Back, is allowed.
        assertFalse(AdConfigStore.isAllowed("HB_Ad_open"))
        assertTrue(AdConfigStore.isAllowed("HB_Remove_Open"))
        assertTrue(AdConfigStore.isAllowed("HB_Ad_web_Back"))

        // A value that is not a number spoils the whole config: every scene is allowed again.
        AdConfigStore.cachedConfig = null
        MmkvStore.put(positionConfig("""{"id":"p2","settings":{"HB_Ad_open":1,"HB_x":"on"}}"""), "HB_Gao_Config")
        assertTrue(AdConfigStore.isAllowed("HB_Ad_open"))
    }

    @Test
    fun waterfallOrderAndRevenueTracking() {
        val sources = listOf(AdRequestInfo(unitId = "a", price = 1.5), AdRequestInfo(unitId = "b", price = 4.0),
            AdRequestInfo(unitId = "c", price = 2.0))
        sources[0].priority = 2; sources[1].priority = 3; sources[2].priority = 1
        // For this data, mode 0 orders by priority, highest first (b 3, a 2, c 1). Mode 7 orders
        // by priority, lowest first. Mode 99 orders by price, highest first (b 4.0, c 2.0, a 1.5).
        assertEquals(listOf("b", "a", "c"), sources.sortedWith(SortComparator(0)).map { it.unitId })
        assertEquals(listOf("c", "a", "b"), sources.sortedWith(SortComparator(7)).map { it.unitId })
        assertEquals(listOf("b", "c", "a"), sources.sortedWith(SortComparator(99)).map { it.unitId })
        // Bidding: the highest bid first, sources without a bid last.
        sources[0].bidInfo = BidInfo(0.8, "", object : ObserverWrapper {}, null)
        sources[2].bidInfo = BidInfo(3.1, "", object : ObserverWrapper {}, null)
        // Mode 13 sorts pairs of unit id and source. c's bid of 3.1 beats a's 0.8, and b, with no
        // bid, comes last.
        assertEquals(listOf("c", "a", "b"),
            sources.map { Pair(it.unitId, it) }.sortedWith(SortComparator(13)).map { it.first })

        // Of the three revenues, the -1.0 is not counted: 0.25 + 0.5 = 0.75 is the total read back
        // below.
        AdRevenueTracker.putRevenue(0.25, "HB_Ad_open")
        AdRevenueTracker.putRevenue(-1.0, "HB_Ad_open")
        AdRevenueTracker.putRevenue(0.5, "HB_Ad_open")
        // Emptying the in-memory cache makes loadFromStore rebuild the total from what putRevenue
        // saved, so the assert checks the stored sum and not a cached one.
        AdRevenueTracker.cache.clear()
        AdRevenueTracker.loadFromStore("HB_Ad_open")
        assertEquals(0.75, AdRevenueTracker.getOrCreate("HB_Ad_open").revenue, 1e-9)
    }
}
