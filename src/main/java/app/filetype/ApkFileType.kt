package app.filetype

/** The app package file extensions (lower case). */
object ApkFileType {
    @JvmField
    val extensions: Set<String> = setOf("apk", "xapk")
}
