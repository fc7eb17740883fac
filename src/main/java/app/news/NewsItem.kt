/*
 * Mutable model for one news list row. Each constructor sets its view type, which is 1 when none
 * is given.
 */
package app.news

import app.data.DetailModel

class NewsItem {
    var positionId = ""

    @JvmField
    var viewType = 1
    var news: DetailModel? = null
    var isSelected = false
    var isPreview = false

    constructor()

    constructor(viewType: Int, data: DetailModel) {
        this.viewType = viewType
        this.news = data
    }

    constructor(viewType: Int) {
        this.viewType = viewType
    }

    /**
     * Preview rows always use view type 5 and the preview native placement.
     */
    constructor(isPreview: Boolean) {
        this.viewType = 5
        positionId = "HB_Ad_News_preview_native"
        this.isPreview = isPreview
    }
}
