package app.download4

import app.base.BaseViewModel
import app.base.BindingState
import app.data.DownloadHistory
import app.util6.ActionRunner

/** One row of the download history: [details] shown, and a tap ([action]) opens its page again. */
class DetailViewModel(@JvmField val details: DownloadHistory) : BaseViewModel() {
    @JvmField
    val action = BindingState(0, ActionRunner(this, 15))
}
