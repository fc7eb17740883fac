package app.base

/**
 * A command that a layout binds to a view and that hands the view (or a value) to its
 * one-argument action. [mode] is kept as the callers give it.
 */
class BindingState2(@JvmField val mode: Int, @JvmField val action: Function1<*, *>?) {

    @Suppress("UNCHECKED_CAST")
    fun execute(value: Any?) {
        (action as Function1<Any?, Any?>?)?.invoke(value)
    }

    /** [execute] in call form, as the screens that hold the command run it. */
    operator fun invoke(value: Any?) = execute(value)
}
