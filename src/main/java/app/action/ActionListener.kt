package app.action

/** Takes the value an action hands on. */
interface ActionListener {
    fun accept(o: Any?)
}
