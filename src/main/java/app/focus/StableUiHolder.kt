package app.focus

import app.base.BaseViewModel

/** The view model of the scan guide screen (FocusGuideActivity); the screen keeps its state in its views. */
class StableUiHolder : BaseViewModel()
