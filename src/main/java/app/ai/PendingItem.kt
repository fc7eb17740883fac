package app.ai

import app.widget.ObservableValue

/** A message the user sent; sending turns true once the service has answered it. */
class PendingItem : ChatItem {
    @JvmField
    var text: String? = null

    @JvmField
    var sending: ObservableValue<Boolean> = ObservableValue(false)
}
