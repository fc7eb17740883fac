package app.web

/** Whether the page shown is the download guide's demo page. */
object PageState {
    @JvmField
    var isGuidePage: Boolean = false
}
