package app.sql

import androidx.room.util.appendPlaceholders

object SqlPlaceholders {
    /** Appends count comma-separated "?" to builder. */
    @JvmStatic
    fun append(count: Int, builder: StringBuilder) = appendPlaceholders(builder, count)
}
