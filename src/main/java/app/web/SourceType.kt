package app.web

/** Where a download came from: a link or file the page offered, or media found by sniffing. */
enum class SourceType {
    WEB,
    SNIFFER,
}
