package app.translate

/** Passes a scene id on to the translate screen. */
class StringCallback(private val presenter: TranslateViewModel, private val kind: Int) : (String) -> Any {
    override fun invoke(value: String): Any {
        // Kinds 0 and 1 return the presenter's result; every other kind returns Unit.
        return when (kind) {
            0 -> presenter.onSceneIdChanged(value)
            1 -> presenter.applySceneIdFromString(value)
            else -> { presenter.setSceneId(value); Unit }
        }
    }
}
