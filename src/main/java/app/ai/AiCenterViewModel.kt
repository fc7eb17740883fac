package app.ai

import app.base.BaseViewModel
import app.base.StatsHeader
import app.widget.ObservableValue

class AiCenterViewModel : BaseViewModel() {

    /**
     * -1 means no item is highlighted. updateHighlight resets it to this value.
     */
    val highlightedItem = ObservableValue(-1)
    val callbacks = AdPriceResolver(this)

    /** [highlightedItem] under the name the stats layout's binding reads. */
    val selectedTab get() = highlightedItem

    /** The top bar's back icon. */
    val header = StatsHeader(this)

    /** The entries of the four sections, bound to the grid's labels. */
    val labels = StatsLabels(this)
}
