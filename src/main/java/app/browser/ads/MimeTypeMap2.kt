package app.browser.ads

/** The document types the app opens itself, by file extension. */
object MimeTypeMap2 {
    @JvmField
    val mimeTypes: Map<String, String> = linkedMapOf(
        "pdf" to "application/pdf",
        "doc" to "application/msword",
        "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "xls" to "application/vnd.ms-excel",
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "ppt" to "application/vnd.ms-powerpoint",
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "txt" to "text/plain",
    )

    /** The same table under the name the start screen reads. */
    @JvmStatic
    val map: Map<String, String>
        get() = mimeTypes
}
