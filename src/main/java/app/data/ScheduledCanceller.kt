package app.data

import com.tools.web.hi.browser.db.RensaTro_Impl

/**
 * Data access of the events waiting to be reported (report). The database hands out one per open
 * database (RensaTro.scheduledCanceller()); [primary] is that database, [secondary] its insert
 * statement.
 */
class ScheduledCanceller(database: RensaTro_Impl) {
    @JvmField
    val primary: Any? = database
    @JvmField
    val secondary: Any? = DeferredDeeplinkListener(4)
}
