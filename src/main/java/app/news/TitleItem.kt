/*
 * List row that carries heading text and reports view type 0.
 */
package app.news

class TitleItem(val title: String) : ListItem() {
    override fun getViewType() = 0
}
