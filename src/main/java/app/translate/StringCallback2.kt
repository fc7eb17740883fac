package app.translate

class StringCallback2(
    val owner: TransViewModel,
    val type: Int
) : Function1<String, Any?> {

    /**
     * Type 0 returns the selection result; other types store a pending id.
     */
    override fun invoke(value: String): Any? {
        return when (type) {
            0 -> TransViewModel.onLanguageSelected(owner, value)
            else -> {
                TransViewModel.setPendingIdStatic(owner, value)
                Unit
            }
        }
    }
}
