package app.dialog

import app.browser.ads.AppHelper

/**
 * Opens the finished download that [fragment] names (its message: the file's path or link) in the
 * app, as the dialog's open button does. A detached fragment or a missing name opens nothing.
 */
class DownloadFile(fragment: ResultFragment) {
    init {
        val activity = fragment.activity
        val url = fragment.message
        if (activity != null && url != null) AppHelper.openUrl(activity, url, null)
    }
}
