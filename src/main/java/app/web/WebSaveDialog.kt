package app.web

import androidx.fragment.app.DialogFragment

/** The dialog that offers to save a site's password; [siteKey] names the site's choice. */
class WebSaveDialog : DialogFragment() {
    var siteKey: String = ""
}
