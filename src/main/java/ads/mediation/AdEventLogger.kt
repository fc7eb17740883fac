package ads.mediation

import ads.model.AdRequestConfig
import app.dispatch.AdAnalyticsLogger
import app.holder.AdHolderList
import app.browser.ads.ServiceProvider

object AdEventLogger {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val configHolder = lazy(ServiceProvider(25)) as Lazy<AdEventFlags>

    var loggingEnabled: Boolean = false

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val loggedIds = lazy(ServiceProvider(26)) as Lazy<MutableMap<Int, Boolean>>

    init {
        System.currentTimeMillis()
    }

    /** Logs the "b6" event at most once per [value]. */
    fun logOnce(value: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        if (loggedIds.value[value] == true) return
        loggedIds.value[value] = true
        AdAnalyticsLogger.logEvent(
            "b6",
            listOf("a" to value.toString())
        )
    }

    fun logIntPair(a: Int, b: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b3",
            listOf(
                "a" to a.toString(),
                "b" to b.toString()
            )
        )
    }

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

    fun logNodeCounts(
        node: AbstractAdSession,
        resolver: AdHolderList,
        cacheKey: String,
        config: AdRequestConfig
    ) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_G)) return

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
        val typeCount = sameFormatNodes.count { it.adInfo.formatType == 4 }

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

    fun logBoolEvent(value: Boolean) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_C)) return
        AdAnalyticsLogger.logEvent(
            "c6",
            arrayListOf("a" to if (value) "1" else "0")
        )
    }

    fun logIntPairB4(a: Int, b: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b4",
            listOf("a" to a.toString(), "b" to b.toString())
        )
    }

    fun logIntTripleB01(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b01",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    fun logBoolEventB(value: Boolean) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_C)) return
        AdAnalyticsLogger.logEvent(
            "c8",
            arrayListOf("a" to if (value) "1" else "0")
        )
    }

    fun logIntPairA3(a: Int, b: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_A)) return
        AdAnalyticsLogger.logEvent(
            "a3",
            listOf("a" to a.toString(), "b" to b.toString())
        )
    }

    fun logIntTripleB02(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b02",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    fun logIntTripleB1(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b1",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    fun logIntTripleB2(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b2",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    fun logIntTripleB7(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_B)) return
        AdAnalyticsLogger.logEvent(
            "b7",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    fun logIntTripleA10(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_A)) return
        AdAnalyticsLogger.logEvent(
            "a10",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }

    fun logIntTripleA20(a: Int, b: Int, c: Int) {
        if (configHolder.value.isEnabled(AdEventType.EVENT_A)) return
        AdAnalyticsLogger.logEvent(
            "a20",
            listOf("a" to a.toString(), "b" to b.toString(), "c" to c.toString())
        )
    }
}
