package app.news

import android.view.View

/**
 * Click listener that passes the item's news to the adapter's action listener.
 */
class ItemClickListener(
    val host: NewsAdapter,
    val item: NewsItem,
    val mode: Int
) : ((View) -> Unit) {

    /**
     * Both modes forward the same news object. With no action listener set, the click does
     * nothing.
     */
    override fun invoke(view: View) {
        when (mode) {
            0 -> host.actionListener?.invoke(item.news)
            else -> host.actionListener?.invoke(item.news)
        }
    }
}
