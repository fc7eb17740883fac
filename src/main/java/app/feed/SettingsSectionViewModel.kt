/*
 * Section view model under a TabsViewModel, owning one CategoryHolder built on itself.
 */
package app.feed

import app.base.BaseViewModel

class SettingsSectionViewModel(
    var parent: TabsViewModel) : BaseViewModel() {

    val child = CategoryHolder(this)
}
