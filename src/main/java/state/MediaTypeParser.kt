package state

import android.content.Context
import android.text.format.DateUtils

/**
 * The news category now shown (set when the pager settles, read when a loaded list is cached), and
 * the time labels of the news rows.
 */
object MediaTypeParser {
    /** Id of the news category now selected; 0 when there is none. */
    @JvmStatic
    var selectedItemId: Long = 0L

    /** [selectedItemId] as the news list reads it: a category page loads its ads while it is the one selected. */
    val UNSET_TIME: Long get() = selectedItemId

    // The callers read and set the same id under these names.
    var visibleCategoryId: Long
        get() = selectedItemId
        set(value) { selectedItemId = value }

    /** Id of the category that stays in the list whatever the saved selection holds. */
    @JvmStatic
    var pinnedId: Long = 0L

    /** How long ago [time] (milliseconds since the epoch) was, as "5 minutes ago". */
    @JvmStatic
    fun formatTime(context: Context?, time: Long): String =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    @JvmStatic
    fun format(context: Context?, time: Long): String = formatTime(context, time)
}
