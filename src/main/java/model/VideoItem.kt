package model

/** One playable stream a parsed playlist offers: its local playlist, quality, length and cover. */
class VideoItem {
    var name: String = ""
    var url: String = ""
    var type: String = ""
    var originUrl: String = ""
    var cover: String? = null
    var duration: Double = 0.0
    var size: Long = 0L
    var resolution: Int = 0
    var codecs: String = ""
}
