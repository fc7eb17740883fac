/*
 * Adapts a string callback to one of two TranslateViewModel handlers: action 0 returns
 * handleText's result, while any other action calls handleSceneId and returns Unit.
 */
package app.camera

class SceneActionAdapter(
    private val owner: TranslateViewModel,
    private val action: Int,
) : (String) -> Any? {

    override fun invoke(value: String): Any? {
        return when (action) {
            0 -> TranslateViewModel.handleText(owner, value)
            else -> {
                TranslateViewModel.handleSceneId(owner, value)
                Unit
            }
        }
    }
}
