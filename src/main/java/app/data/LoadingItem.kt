package app.data

/** The row that ends a news list when no further page comes (view type 3). */
class LoadingItem : ListEntry {
    override fun getViewType(): Int = 3
}
