package app.filetype

/** The app package file extensions (lower case). */
object ApkFileType {
    @JvmField
    val extensions: List<String> = listOf("apk", "xapk")
}
