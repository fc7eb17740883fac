package app.util

/** Holds a value handed on unchanged; [unwrap] gives it back. */
class TextWrapper(@JvmField val value: Any?) {
    fun unwrap(): Any? = value
}
