package app.ai

/** A reply from the AI service, or a system message, shown on the receiving side. */
class MessageItem : ChatItem {
    @JvmField
    var text: CharSequence? = null
}
