package app.function

/** Turns one value into another. */
interface ValueFunction {
    fun convert(o: Any?): Any?
}
