package adapter

/** An object that wraps a Kotlin function; wrappers of the same function count as equal. */
interface FunctionWrapper {
    fun getFunction(): Function<*>
}
