package app.util

/** Heights of lists sized by their row count. */
object SizeUtils {

    /**
     * [height] while [count] rows lie within [min]..[max], else 0: an empty list takes no room,
     * and one longer than [max] rows is not sized by its rows.
     */
    @JvmStatic
    fun limitHeight(count: Int, min: Int, max: Int, height: Int): Int = if (count in min..max) height else 0
}
