package app.data

/**
 * A news category tab (a row of news_category): [id] is the top category, [categoryId] the one
 * news are loaded for, [orderNum] the tab order (highest first), [select] whether the user keeps
 * the tab. The news screens name the loaded id [timestamp].
 */
class HistoryRecord(
    @JvmField var id: Long,
    @JvmField var categoryId: Long,
    @JvmField var name: String?,
    @JvmField var orderNum: Int,
    @JvmField var select: Boolean,
) {
    /** The id news of this tab are loaded with: [categoryId]. */
    val timestamp: Long
        get() = categoryId
}
