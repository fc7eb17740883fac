package app.web

/** What a page sends about a video after its media was found: the real address and the title. */
class AttachedData {
    var url: String? = null
    var title: String? = null
}
