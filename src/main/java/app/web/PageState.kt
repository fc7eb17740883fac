package app.web

/** Whether the page shown is the download guide's demo page. */
object PageState {
    @JvmField
    var isGuidePage: Boolean = false

    /** Set when the guide page's download step starts, so it starts once while the page shows. */
    var scriptLaunched: Boolean by ::isGuidePage
}
