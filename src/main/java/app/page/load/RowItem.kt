package app.page.load

/** A row of the short video playlist screen: a video, or a text row such as the source link. */
interface RowItem {
    /** Whether [o] is the same row; by default only the same instance is. */
    fun matchesItem(o: Any?): Boolean = this == o

    /** Whether [o] is a header row; rows are not headers unless they say so. */
    fun isHeader(o: Any?): Boolean = false
}
