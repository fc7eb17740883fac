/*
 * Waits 200 ms, then tries a fixed chain of prompts on the main screen and stops at the first one
 * that reports it was shown. adState carries that result in and out, so if it is already true on
 * entry, every prompt is skipped.
 */
package app.home.background

import app.browser.ads.DefaultBrowserHelper
import app.browser.ads.MmkvStore
import app.dialogs.PromoDialogFragment
import app.update.AppUpdateDetector as SpanHost
import app.timer.ActivityTimer
import ads.mediation.AdConfig2
import com.tools.web.hi.browser.ui.home.MainActivity
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun adLoadCoroutine(activity: MainActivity, adState: Ref.BooleanRef, showDialog: Boolean) {
    delay(200L)
    // Returning here skips every prompt and also skips the timer reset at the end.
    if (activity.isPaused) { return }

    Objects.toString(AdConfig2.getConfig())
    if (!adState.element) {
        adState.element = ActivityTimer.tryShowPrompt(true, MainActivityAction(activity, 2), activity.supportFragmentManager)
    }
    if (!adState.element) {
        val state = activity.getViewState()
        adState.element = state.shouldShowGuide()
    }
    if (!adState.element) {
        adState.element = DefaultBrowserHelper.showRolePrompt(true, activity.supportFragmentManager)
    }
    if (!adState.element) {
        adState.element = SpanHost.show(activity.supportFragmentManager, 12)
    }
    // The promo dialog runs last, and only when the caller asks for it and the store holds the
    // key. adState becomes true only if showSafely returns without throwing.
    if (!adState.element && showDialog) {
        val hasKey = MmkvStore.containsKey("nlwaebtlwert")
        if (hasKey) {
            // A failure while showing the dialog is ignored.
            runCatching {
                val dialog = PromoDialogFragment()
                val fm = activity.supportFragmentManager
                dialog.showSafely(fm)
                adState.element = true
            }
        }
    }
    // The count is reset whether or not any prompt appeared.
    ActivityTimer.count = 0
}
