package app.binding

/** Told when the text of a bound input changes, so that it passes the new text on. */
interface Disposable {
    fun onChange()
}
