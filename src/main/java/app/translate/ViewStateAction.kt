package app.translate

/**
 * The text a bound view hands back to its view state: kind 0 sets the title, any other kind the
 * message (null becomes empty).
 */
class ViewStateAction(private val state: BaseViewState, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.title = value as String?
            else -> state.message = value as String? ?: ""
        }
    }
}
