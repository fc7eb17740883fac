package common

import android.app.Activity
import app.browser.ads.AppHelper

/**
 * [AppHelper.showDialogThen] in the call form the screens use: with an interstitial about to show
 * ([adShown]) a short dialog covers the hand-off before [then] runs; otherwise [then] runs at once.
 */
fun Activity.showDialogThen(adShown: Boolean, force: Boolean, then: () -> Unit) =
    AppHelper.showDialogThen(this, adShown, force) { _: Any? -> then() }
