package app.dialog

import android.view.View
import app.base.BindingState

/**
 * The download dialogs' actions, set by their fragments: [command] closes the progress dialog,
 * [state] is the result dialog's open button handler.
 */
class Entity {
    var command: BindingState? = null
    var state: View.OnClickListener? = null
}
