package app.collections

object ArrayHelper {
    /** A new list of the array's elements, in order. */
    @JvmStatic
    fun toList(array: Array<Any?>): List<Any?> = array.toList()
}
