package app.adapter

/** An item of a list that shows several kinds of rows: [getKind] picks its row. */
interface TypedItem {
    fun getKind(): Int
}
