package app.state

import app.widget.SingleLiveEvent

/**
 * The one-shot UI events a view model sends its screen: start an activity ([navigation]), finish,
 * go back, run an action, set the result, and the others its screens observe. [capacity] is kept
 * as the callers give it.
 */
class DataCollectionState(@JvmField val capacity: Int) {
    @JvmField val navigation = SingleLiveEvent()
    @JvmField val finishEvent = SingleLiveEvent()
    @JvmField val backEvent = SingleLiveEvent()
    @JvmField val actionEvent = SingleLiveEvent()
    @JvmField val resultEvent = SingleLiveEvent()
    @JvmField val activityResult = SingleLiveEvent()
    @JvmField val firstUiEvent = SingleLiveEvent()
    @JvmField val secondUiEvent = SingleLiveEvent()
    /** The view model's back step ([app.base.BaseViewModel.addOnBackPressedCallback]): the same event as [actionEvent], which the screen's launcher registers with its back dispatcher. */
    @JvmField val backPressedHandler = actionEvent
}
