package app.report.menu

/** Told which option of a report-menu list was clicked, with its position in the list. */
interface OptionClickListener {
    fun onItemClick(item: Any, position: Int)
}
