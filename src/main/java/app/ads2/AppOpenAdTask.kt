/*
 * After two seconds, if the shared flag is still false and no non-base activity is open, sets the
 * flag and ends the open ad flow; each checkpoint logs a tracking event.
 */
package app.ads2

import app.background.EventReporter
import app.media3.DispatchHandler
import com.tools.web.hi.browser.app.BaseApplication
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// Dismisses the open ad flow after two seconds unless it was handled meanwhile
suspend fun appOpenAdTask(settings: Ref.BooleanRef, adUnit: DispatchHandler) {
    delay(2000)
    EventReporter.trackEvent(name = "HB_openi")
    if(settings.element) return
    EventReporter.trackEvent(name = "HB_openi1")
    if(BaseApplication.hasNonBaseActivity()){
        EventReporter.trackEvent(name = "HB_openi2")
        return
    }
    EventReporter.trackEvent(name = "HB_openi3")
    // Once true, later checks on this same Ref return early.
    settings.element = true
    AdManager.onOpenAdDismissed(adUnitId = adUnit)
}
