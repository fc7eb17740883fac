package app.data

/**
 * The place of a native ad in a news list (view type 1). [enabled] is set once an ad load started
 * there, so the slot is not loaded again within the refresh window.
 */
class AdItem : ListEntry {
    @JvmField
    var enabled = false

    override fun getViewType(): Int = 1
}
