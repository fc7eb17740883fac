package app.filetype

/** The video file extensions (lower case) that the player and the file browser open. */
object SupportedExtensions {
    @JvmField
    val extensions: Set<String> = setOf("mp4", "mkv", "webm", "avi", "3gp", "wmv", "mov", "m4v", "flv", "ts", "mpeg", "mpg", "rmvb", "m3u8")
}
