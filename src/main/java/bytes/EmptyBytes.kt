package bytes

/** Small byte and integer helpers: the shared empty array and rounding-up division. */
object EmptyBytes {
    @JvmField
    val EMPTY = ByteArray(0)

    /** numerator / denominator, rounded up. */
    @JvmStatic
    fun ceilDivide(numerator: Int, denominator: Int): Int = (numerator + denominator - 1) / denominator

    /** Takes a value and keeps nothing of it. */
    @JvmStatic
    fun accept(value: Int) {}
}
