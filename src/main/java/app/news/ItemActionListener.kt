/*
 * Handles a tap on a row. Mode 1 passes the position to host.header. Mode 0 and any other mode
 * store the current time under a key and remove the row at position from host, and those two
 * differ only in the key written.
 */
package app.news

import android.view.View
import app.browser.ads.MmkvStore

/**
 * Click listener that records the time and removes the item, or forwards the position.
 */
class ItemActionListener(
    val host: NewsAdapter,
    val position: Int,
    val mode: Int
) : ((View) -> Unit) {

    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                MmkvStore.put(
                        System.currentTimeMillis(), "kuwasdhefukucfvfssaz") 
                host.removeAt(position)
            }

            1 -> host.header?.invoke(position)
            else -> {
                MmkvStore.put(
                        System.currentTimeMillis(), "kuwasdhhefuhkucfvffssaz") 
                host.removeAt(position)
            }
        }
    }
}
