package app.filetype

/** The document file extensions (lower case). */
object DocFileType {
    @JvmField
    val extensions: Set<String> = setOf("pdf", "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv", "rtf")
}
