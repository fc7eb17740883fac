package app.translate

/**
 * The click of a conversation row's icon ([BaseViewState.titleField], [BaseViewState.messageField]),
 * which hands over the view's selected state (not used): kind 0 reads the row aloud, any other kind
 * copies its translation, as [CopyTextAction] does.
 */
class ViewStateAction(private val state: BaseViewState, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = CopyTextAction(state, kind).invoke()
}
