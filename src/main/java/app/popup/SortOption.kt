package app.popup

/** One row of a [NaviPopupWindow] menu: an icon (0 for none), an optional text resource and the text shown. */
class SortOption(
    val iconRes: Int,
    val textRes: Int?,
    val title: String,
) {
    /** The text resource, which callers read back to tell the chosen row. */
    val tag: Any? get() = textRes
}
