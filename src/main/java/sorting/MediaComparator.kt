package sorting

import app.data.MediaItem

/**
 * The orders of the file and media lists, chosen by kind:
 * 17 to 20: recently played first (MediaItem.durationMs holds when the item last played; other
 * entries go last); 21: plain ascending order (folder paths); 22 and 23: length (modifiedTime),
 * shortest or longest first; 24 and 25: size, smallest or largest first.
 */
class MediaComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        17, 18, 19, 20 -> compareValues(lastPlayed(second), lastPlayed(first))
        21 -> compareValues(first as Comparable<Any>?, second as Comparable<Any>?)
        22 -> compareValues((first as MediaItem).modifiedTime, (second as MediaItem).modifiedTime)
        23 -> compareValues((second as MediaItem).modifiedTime, (first as MediaItem).modifiedTime)
        24 -> compareValues((first as MediaItem).size, (second as MediaItem).size)
        25 -> compareValues((second as MediaItem).size, (first as MediaItem).size)
        else -> throw IllegalArgumentException("No list order of kind $kind")
    }

    private fun lastPlayed(item: Any?): Long = (item as? MediaItem)?.durationMs ?: Long.MIN_VALUE
}
