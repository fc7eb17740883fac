package app.ai

import app.base.BaseViewModel
import app.widget.ObservableValue

class AiCenterViewModel : BaseViewModel() {

    /**
     * -1 means no item is highlighted. updateHighlight resets it to this value.
     */
    val highlightedItem = ObservableValue(-1)
    val callbacks = AdPriceResolver(this)
}
