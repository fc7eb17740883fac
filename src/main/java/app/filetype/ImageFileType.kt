package app.filetype

/** The image file extensions (lower case). */
object ImageFileType {
    @JvmField
    val extensions: Set<String> = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "svg", "psd", "ai", "dwg", "dxf", "dwt")
}
