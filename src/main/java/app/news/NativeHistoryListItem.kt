/*
 * A history list item of view type 1 that carries a mutable enabled flag.
 */
package app.news

class NativeHistoryListItem : BaseHistoryItem() {
    @JvmField
    var enabled = false

    override fun getViewType(): Int = 1
}
