/*
 * A chat item that holds styled text, with a binding state built from itself and its view model.
 */
package app.ai

import android.text.SpannedString
import app.translate.ActionLambda
import app.base.BindingState

class SpannedTextItem(parent: ChatViewModel) : ChatItem {
    @JvmField
    val view =
        BindingState(1, ActionLambda(13, this, parent))
    @JvmField
    var text: SpannedString? = null
}
