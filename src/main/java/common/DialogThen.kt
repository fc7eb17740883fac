package common

import android.app.Activity
import app.browser.ads.AppHelper

/**
 * [AppHelper.showDialogThen] for this activity: [then] runs once the hand-off to an interstitial
 * that is showing ([adShown]) is over, or at once when none shows or [force] is set.
 */
fun Activity.showDialogThen(adShown: Boolean, force: Boolean, then: () -> Unit) =
    AppHelper.showDialogThen(this, adShown, force) { _: Any? -> then() }
