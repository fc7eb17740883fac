package app.ai

import app.translate.ActionRunner
import app.base.BindingState

class ClickableTextItem(parent: ChatViewModel, val onClick: () -> Unit) : ChatItem {
    val view = BindingState(1, ActionRunner(this, 22))
    /**
     * Both fields stay null until the owner sets them.
     */
    var label: String? = null
    var text: CharSequence? = null
}
