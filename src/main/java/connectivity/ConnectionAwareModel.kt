package connectivity

import app.widget.ObservableValue

/** A screen's model that shows whether the network is there and loads again once it is back. */
interface ConnectionAwareModel {
    fun connectedState(): ObservableValue<Boolean>

    fun reload()
}
