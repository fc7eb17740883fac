package app.browser.ads

import android.view.View

/**
 * A row of the search engine settings dialog: hands the row's index ([mediaManager]) to the
 * dialog's factory, then closes the dialog.
 */
class MediaTypeClickListener(private val self: SearchEngineSettingsFragment, private val mediaManager: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        self.factory.invoke(mediaManager)
        self.dismissAllowingStateLoss()
    }
}
