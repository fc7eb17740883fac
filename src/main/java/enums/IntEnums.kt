package enums

/**
 * Enums kept as plain ints: the constants of an enum of n values are 1..n, and a constant's
 * ordinal is one less than its value.
 */
object IntEnums {

    /** The constants of an enum of [count] values, in declaration order: 1..count. */
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }

    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
