package app.base

/** The screen-side hooks a view model carries: the action the hosting fragment runs on back. */
class ItemClickListener {
    var backAction: Any? = null
}
