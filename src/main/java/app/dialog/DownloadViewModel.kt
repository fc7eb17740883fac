/*
 * Holds the dialog's observable texts, with the title starting as the free download title string,
 * and a callback entity.
 */
package app.dialog

import app.base.BaseViewModel
import app.widget.ObservableValue
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication

class DownloadViewModel : BaseViewModel() {
    val status = ObservableValue<String>("")
    val fileName = ObservableValue<String>("")
    val title = ObservableValue<String>(BaseApplication.instance.getString(R.string.hb_free_download_title))
    val callback = Entity()
}
