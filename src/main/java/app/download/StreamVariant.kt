package app.download

import java.io.File

/** One variant of a master playlist: its address, quality, tracks and the local copy. */
class StreamVariant {
    var url: String? = null
    var file: File? = null
    var resolution: Int? = null
    var bandwidth: Long? = null
    var codecs: String? = null
    var subtitle: String? = null
    var audio: String? = null
    var streamInf: String? = null
    var duration: Double? = null
    var size: Long? = null
}
