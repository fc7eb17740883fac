package app.web

/**
 * The page scripts read once from the app's assets and kept for every page injected after: an
 * empty text means not read yet.
 */
class InitState {
    var jQueryScript: String = ""
    var xhrScript: String = ""
    var vConsoleScript: String = ""
    var fetchMediaScript: String = ""
    var bingSearchScript: String = ""

    /** The page interface the XHR script reports to, made once. */
    var xhrInterface: Any? = null
}
