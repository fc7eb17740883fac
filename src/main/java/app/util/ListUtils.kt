package app.util

object ListUtils {
    /** A list of the items, in order; null gives an empty list. */
    @JvmStatic
    fun <T> toList(items: Iterable<T>?): List<T> = items?.toList() ?: emptyList()
}
