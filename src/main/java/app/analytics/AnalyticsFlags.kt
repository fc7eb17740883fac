package app.analytics

import java.util.concurrent.atomic.AtomicBoolean

/** Whether the analytics feature the remote feature switch controls is on; it starts off. */
object AnalyticsFlags {
    @JvmField
    val enabledFlag = AtomicBoolean(false)
}
