package app.checks

/** State checks that fail with IllegalStateException. */
object Asserts {
    @JvmStatic
    fun requireState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
