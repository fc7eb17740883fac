package app.news

class ImageItem2(val imgUrl: String) : ListItem() {
    /**
     * Rows of this class report view type 1.
     */
    override fun getViewType() = 1
}

/** UiActionHandler names the image row of the news content by its file name. */
typealias ImageItem = ImageItem2
