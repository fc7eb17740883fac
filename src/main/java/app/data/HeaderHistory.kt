package app.data

/** The request headers last used for a page (a row of header_history): [headerJson] holds them as JSON. */
class HeaderHistory {
    var id: Int? = null
    var url: String? = null
    var headerJson: String? = null
}
