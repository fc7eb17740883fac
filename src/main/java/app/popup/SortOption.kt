package app.popup

/** One row of a [NaviPopupWindow] menu: an icon (0 for none), an optional text resource and the text shown. */
class SortOption(
    val iconRes: Int,
    val textRes: Int?,
    val title: String,
)
