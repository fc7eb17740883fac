package app.dialog

import app.base.BindingState

/** The download dialogs' bound actions: the close command and the result screen's open action. */
class Entity {
    var command: BindingState? = null
    var state: BindingState? = null
}
