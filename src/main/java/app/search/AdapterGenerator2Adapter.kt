package app.search

/**
 * A section of the search result list: its rows [items] under an optional header row [header];
 * [call] is what the section runs when asked for more (null: nothing).
 */
class AdapterGenerator2Adapter {
    @JvmField
    var call: Any? = null
    @JvmField
    val items = ArrayList<Any?>()
    @JvmField
    var header: PayloadAdapter? = null

    /** Sets the section's rows, its header and its load-more call at once. */
    fun init(call: Any?, items: List<Any?>, header: PayloadAdapter?) {
        this.call = call
        this.items.clear()
        this.items.addAll(items)
        this.header = header
    }
}

/**
 * The header row of a result section: its [layout], the columns it spans in a grid (0: the whole
 * row) and whether the section's rows are shown in reverse order.
 */
class PayloadAdapter(
    @JvmField val layout: Int,
    @JvmField val spanCount: Int,
    @JvmField val isReverse: Boolean,
)
