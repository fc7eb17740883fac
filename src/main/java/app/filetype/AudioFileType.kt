package app.filetype

/** The audio file extensions (lower case). */
object AudioFileType {
    @JvmField
    val extensions: Set<String> = setOf("mp3", "m4a", "aac", "wav", "ape", "cda", "mid", "wma", "rm", "ogg", "flac", "amr", "opus")
}
