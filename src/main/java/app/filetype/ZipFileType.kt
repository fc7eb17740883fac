package app.filetype

/** The archive file extensions (lower case). */
object ZipFileType {
    @JvmField
    val extensions: List<String> = listOf("zip", "rar", "7z", "tar", "gz")
}
