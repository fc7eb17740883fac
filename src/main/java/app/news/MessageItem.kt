/*
 * List row that carries a text message and reports view type 2.
 */
package app.news

class MessageItem(val text: String) : ListItem() {
    override fun getViewType() = 2
}
