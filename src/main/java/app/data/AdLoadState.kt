package app.data

import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * A data access object of the database (which tables it serves is not yet known from its callers).
 * The database hands out one per open database (RensaTro.adLoadState()); [primary] is that database, on which
 * its statements run. [secondary] and [tertiary] are the slots the
 * callers read its row adapters from; those adapter classes are not written yet, so they stay null.
 */
class AdLoadState {
    @JvmField
    val primary: Any?
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    /** As a timed ad load: set once the load is given up, and the timeout that would give it up. */
    @JvmField
    var isCancelled: java.util.concurrent.atomic.AtomicBoolean? = null
    @JvmField
    var scheduledFuture: java.util.concurrent.ScheduledFuture<*>? = null

    /**
     * As an ad adapter's record of the ad it loaded (kind 12): the unit, the network source that
     * filled it and the eCPM known for it; a paid event is priced from them (AdRequestUtils).
     */
    @JvmField
    var unitId: Any? = null
    @JvmField
    var adSourceId: Any? = null
    @JvmField
    var ecpm: Any? = null

    /** The adapters' form: [kind] 12 is an adapter's ad record; the byte only tells this constructor apart. */
    constructor(@Suppress("UNUSED_PARAMETER") unused: Byte, @Suppress("UNUSED_PARAMETER") kind: Int) {
        primary = null
    }

    constructor(database: RensaTro_Impl) {
        primary = database
    }

    /** As the ASUS device-id client on [context]. */
    constructor(context: android.content.Context) {
        primary = context
    }

    /** The ASUS device-id service is not reached here (a device service): the callback hears that no id came. */
    fun requestOaid(callback: app.bridge.MultiAdapter) {
        callback.reportOaidError("ASUS device id service not available")
    }
}
