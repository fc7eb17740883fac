package app.filetype

/** The archive file extensions (lower case). */
object ZipFileType {
    @JvmField
    val extensions: Set<String> = setOf("zip", "rar", "7z", "tar", "gz")
}
