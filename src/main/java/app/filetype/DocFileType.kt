package app.filetype

/** The document file extensions (lower case). */
object DocFileType {
    @JvmField
    val extensions: List<String> = listOf("pdf", "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "csv", "rtf")
}
