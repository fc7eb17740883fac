package app.data

/**
 * The stored record of an m3u8 (HLS) download that a [StreamInfo] carries as its session: the
 * title and note it was saved with, its file name, cover image, playlist text, start time and
 * duration (null while unknown).
 */
class DialogViewModel {
    var label: String? = null
    var remark: String? = null
    var fileName: String? = null
    var thumbnailUrl: String? = null
    var playlistText: String = ""
    var startTimeMs: Long? = null
    var durationMs: Long? = null
}
