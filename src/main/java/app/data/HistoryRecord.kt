package app.data

/**
 * A news category tab (a row of news_category): [topId] is the top category (category_top_id),
 * [id] the category itself (category_id, the row's key), the one news are loaded for; [orderNum] the
 * tab order (highest first), [select] whether the user keeps the tab. The news screens name the
 * loaded id [timestamp].
 */
class HistoryRecord(
    @JvmField var topId: Long,
    @JvmField var id: Long,
    @JvmField var name: String?,
    @JvmField var orderNum: Int,
    @JvmField var select: Boolean,
) {
    /** The id news of this tab are loaded with: [id]. */
    val timestamp: Long
        get() = id
}
