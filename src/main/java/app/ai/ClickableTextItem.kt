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

    /** The tip's message, as ChatViewModel names it: the same field as text. */
    var title: CharSequence?
        get() = text
        set(value) { text = value }

    /** The tip's action word, as ChatViewModel names it: the same field as label. */
    var actionText: String?
        get() = label
        set(value) { label = value }
}
