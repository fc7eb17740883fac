/*
 * Routes a string to TranslateViewModel2: type 0 returns onLanguageSelected's result, any other
 * type calls setPendingIdStatic and returns Unit.
 */
package app.translate

class StringCallback2(
    val owner: TranslateViewModel2,
    val type: Int
) : Function1<String, Any?> {

    override fun invoke(value: String): Any? {
        return when (type) {
            0 -> TranslateViewModel2.onLanguageSelected(owner, value)
            else -> {
                TranslateViewModel2.setPendingIdStatic(owner, value)
                Unit
            }
        }
    }
}
