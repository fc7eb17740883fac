package app.rating

import app.base.BaseViewModel

/** The notification test screen's view model; the screen keeps no state of its own. */
class TestNotifyViewModel : BaseViewModel()
