package app.feed

import app.base.BaseViewModel
import app.browser.ads.AppHelper
import app.widget.ObservableValue

class SwitchPreferenceState(
    var parent: TabsViewModel,
    ) : BaseViewModel() {

    /**
     * Read once at construction; later permission changes are not reflected.
     */
    val enabled = ObservableValue(AppHelper.hasStorageAccess())

    val child = SearchResultHolder(
        this)

    /** The access flag the row's binding observes; set once access is granted (DispatchLambda kind 24). */
    fun changed(): ObservableValue<Boolean> = enabled

    /** The recent-files list the row sits in. */
    fun switchView(): TabsViewModel = parent

}
