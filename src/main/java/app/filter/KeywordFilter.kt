package app.filter

/** Words whose pages are not handled; a text is blocked when it holds one of them. */
object KeywordFilter {
    @JvmField
    val words: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

    @JvmStatic
    fun isBlocked(text: String): Boolean = synchronized(words) { words.any { it.isNotEmpty() && text.contains(it) } }
}
