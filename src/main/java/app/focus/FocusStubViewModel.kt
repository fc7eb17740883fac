/*
 * An empty view model that adds nothing to BaseViewModel.
 */
package app.focus

import app.base.BaseViewModel

class FocusStubViewModel : BaseViewModel() {
}
