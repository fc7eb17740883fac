/*
 * Sends named analytics events through AdAnalyticsLogger, turning each method's arguments into
 * string pairs keyed "a", "b", "c" and "d". Each public method first asks the lazily built flags
 * object about one event group (A, B, C, E or G). When isEnabled returns true for that group, it
 * returns without sending anything. logOnce also keeps a map of ids already sent, so it is the
 * only method whose result depends on earlier calls. logNodeCounts builds its event name from the
 * slot and a code for the session's class, and counts the sessions stored under a cache key.
 */
package ads.mediation

import ads.model.AdRequestConfig
import app.dispatch.AdAnalyticsLogger
import app.holder.AdHolderList
import app.browser.ads.ServiceProvider

object AdEventLogger {

    /**
     * Built by the provider on the first read of value, which every log method makes before
     * anything else, so the first log call of any kind creates it. The cast is unchecked, so a
     * provider object of another type only fails when isEnabled is called on it.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val configHolder = lazy(ServiceProvider(25)) as Lazy<AdEventFlags>

    var loggingEnabled: Boolean = false

    /**
     * Maps each id that logOnce has sent to true. Entries are only added in this object, never
     * removed, so an id is sent at most once while the object lives.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val loggedIds = lazy(ServiceProvider(26)) as Lazy<MutableMap<Int, Boolean>>

    init {
        System.currentTimeMillis()
    }

    /** Logs the "b6" event at most once per [value]. */
    @JvmStatic
    fun logOnce(value: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        // The id is marked before the event is sent, so if logEvent throws, the id still counts as
        // sent. Example: logOnce(7) twice sends "b6" with a="7" once; the second call returns
        // here.
        if (loggedIds.value[value] == true) return
        loggedIds.value[value] = true
        AdAnalyticsLogger.logEvent(
            "b6",
            listOf("a" to value.toString())
        )
    }

    @JvmStatic
    fun logIntPair(a: Int, b: Int) {
        // Group B gates "b0", "b01", "b02", "b1", "b2", "b3", "b4", "b6" and "b7"; group A gates
        // "a1", "a3", "a4", "a10" and "a20".
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b3",
            listOf(
                "a" to a.toString(),
                "b" to b.toString()
            )
        )
    }

    @JvmStatic
    fun logIntTriple(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b0",
            listOf(
                "a" to a.toString(),
                "b" to b.toString(),
                "c" to c.toString()
            )
        )
    }

    @JvmStatic
    fun logNodeCounts(
        node: AbstractAdSession,
        resolver: AdHolderList,
        cacheKey: String,
        config: AdRequestConfig
    ) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_G)) return

        // The classes are checked in this order, so a node matching several gets the first code. A
        // class not listed gets 0, and the event is still sent.
        val nodeType = when (node) {
            is BannerAdDelegate -> 1
            is Refresher -> 2
            is LoadedAd -> 3
            is BannerLoader -> 4
            is Releaser -> 5
            else -> 0
        }
        val nodeInfo = node.adInfo
        val formatType = nodeInfo.formatType
        val priority = nodeInfo.priority

        val sameFormatNodes = resolver.findSessions(cacheKey)
        val totalCount = sameFormatNodes.size
        // totalCount counts every session under cacheKey, and typeCount counts those whose
        // formatType is 4. Example: formats 4, 1 and 4 give c="3" and d="2".
        val typeCount = sameFormatNodes.count { it.adInfo.formatType == 4 }

        // Example: slot "home" with a Refresher node gives the event name "g0_home_2".
        AdAnalyticsLogger.logEvent(
            "g0_${config.slotName}_${nodeType}",
            listOf(
                "a" to formatType.toString(),
                "b" to priority.toString(),
                "c" to totalCount.toString(),
                "d" to typeCount.toString()
            )
        )
    }

    @JvmStatic
    fun logStringPair(a: String, b: String, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_A)) return
        AdAnalyticsLogger.logEvent(
            "a1",
            listOf(
                "a" to a,
                "b" to b,
                "c" to c.toString()
            )
        )
    }

    @JvmStatic
    fun logBoolEvent(value: Boolean) {
        // The boolean is sent as "1" or "0". "c6" and "c8" share group C.
        if (configHolder.value.isEnabled(AdEventType.EVENT_C)) return
        AdAnalyticsLogger.logEvent(
            "c6",
            arrayListOf("a" to if (value) "1" else "0")
        )
    }

    @JvmStatic
    fun logIntPairB4(a: Int, b: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b4",
            listOf("a" to a.toString(), "b" to b.toString())
        )
    }

    @JvmStatic
    fun logIntTripleB01(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b01",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    @JvmStatic
    fun logBoolEventB(value: Boolean) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_C)) return
        AdAnalyticsLogger.logEvent(
            "c8",
            arrayListOf("a" to if (value) "1" else "0")
        )
    }

    @JvmStatic
    fun logIntPairA3(a: Int, b: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_A)) return
        AdAnalyticsLogger.logEvent(
            "a3",
            listOf("a" to a.toString(), "b" to b.toString())
        )
    }

    @JvmStatic
    fun logIntTripleB02(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b02",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    @JvmStatic
    fun logIntTripleB1(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b1",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    @JvmStatic
    fun logIntTripleB2(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b2",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    @JvmStatic
    fun logIntTripleB7(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b7",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    @JvmStatic
    fun logIntTripleA10(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_A)) return
        AdAnalyticsLogger.logEvent(
            "a10",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    @JvmStatic
    fun logIntTripleA20(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_A)) return
        AdAnalyticsLogger.logEvent(
            "a20",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    /** Logs that a price came from a fallback: 1 the ad's eCPM, 2 the history, 3 none. */
    @JvmStatic
    fun logPriceFallback(source: Int, precision: Int) {
        // precision is passed through unchanged as "b".
        if (configHolder.value.isEnabled(AdEventType.EVENT_A)) return
        AdAnalyticsLogger.logEvent("a4", listOf("a" to source.toString(), "b" to precision.toString()))
    }

    /** Content check events of a slot: each carries the slot, the format and the network type. */
    private fun logCheck(name: String, slotId: String?, format: Int, adType: Int) {
        // Every "e" event shares group E. A null slotId is sent as an empty string, so it looks
        // the same as a slot with an empty name.
        if (configHolder.value.isEnabled(AdEventType.EVENT_E)) return
        AdAnalyticsLogger.logEvent(name, listOf("a" to (slotId ?: ""), "b" to format.toString(), "c" to adType.toString()))
    }

    @JvmStatic
    fun logResultFlagged(slotId: String?, format: Int, adType: Int) = logCheck("e0", slotId, format, adType)

    @JvmStatic
    fun logDomainFound(slotId: String?, format: Int, adType: Int) = logCheck("e1", slotId, format, adType)

    @JvmStatic
    fun logAdvertiserFound(slotId: String?, format: Int, adType: Int) = logCheck("e2", slotId, format, adType)

    @JvmStatic
    fun logValidAdvertiser(slotId: String?, format: Int, adType: Int) = logCheck("e3", slotId, format, adType)

    @JvmStatic
    fun logAdBlocked(slotId: String?, format: Int, adType: Int) = logCheck("e4", slotId, format, adType)

    /**
     * This event has no network type, so adType is always sent as 0.
     */
    @JvmStatic
    fun logBlockLifted(slotId: String?, format: Int) = logCheck("e5", slotId, format, 0)
}
