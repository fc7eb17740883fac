package media

/**
 * The media file type of each MIME type, as the media scan sorts files: 1..10 audio, 11..13 MIDI,
 * 21..30 video, 200 MPEG program stream.
 */
object Logger2 {
    @JvmField
    val typeCodes: HashMap<String, Int> = hashMapOf(
        "audio/mpeg" to 1, "audio/mp4" to 2, "audio/x-wav" to 3, "audio/amr" to 4, "audio/amr-wb" to 5,
        "audio/x-ms-wma" to 6, "audio/ogg" to 7, "application/ogg" to 7, "audio/aac" to 8, "audio/aac-adts" to 8,
        "audio/x-matroska" to 9, "audio/flac" to 10,
        "audio/midi" to 11, "audio/sp-midi" to 12, "audio/imelody" to 13,
        "video/mp4" to 21, "video/mpeg" to 21, "video/x-m4v" to 22, "video/3gpp" to 23, "video/3gpp2" to 24,
        "video/x-ms-wmv" to 25, "video/x-ms-asf" to 26, "video/x-matroska" to 27, "video/mp2ts" to 28,
        "video/avi" to 29, "video/webm" to 30, "video/mp2p" to 200,
    )
}
