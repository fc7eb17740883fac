package app.ads2

import app.background.EventReporter
import com.tools.web.hi.browser.app.BaseApplication
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

// Gives up on the open ad after two seconds unless it was handled meanwhile
suspend fun appOpenTask(settings: Ref.BooleanRef, callback: AdListener2?){
    delay(2000)
    EventReporter.trackEvent(name = "HB_openi8")
    // A true flag means another path already handled the ad, so nothing is changed.
    if(settings.element) return
    EventReporter.trackEvent(name = "HB_openi9")
    if(BaseApplication.hasNonBaseActivity()){
        EventReporter.trackEvent(name = "HB_openi10")
        return
    }
    EventReporter.trackEvent(name = "HB_openi11")
    // Set the flag before clearing state so any other path checking it skips the ad.
    settings.element = true
    AdManager.insertAdShowing = false
    callback?.onAdNotShown()
}
