package app.base

/**
 * A command that a layout binds to a view (click, toggle). [mode] 0 runs the action as it is;
 * 1 marks a command whose action also takes the view's checked/selected state. The action is a
 * Kotlin function of no or one argument.
 */
class BindingState(@JvmField val mode: Int, @JvmField val action: Function<*>?) {

    /** Runs the action with no argument (a one-argument action gets false). */
    fun execute() {
        execute(if (action is Function1<*, *>) false else null)
    }

    /** Runs the action, handing [value] to a one-argument action. */
    @Suppress("UNCHECKED_CAST")
    fun execute(value: Any?) {
        when (val a = action) {
            is Function0<*> -> a.invoke()
            is Function1<*, *> -> (a as Function1<Any?, Any?>).invoke(value)
        }
    }

    /** [execute] in call form, as the screens that hold the command run it. */
    operator fun invoke() = execute()
}
