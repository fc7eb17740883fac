package files

/** The kind of a file in the file browser, picked from its extension. */
enum class FileCategory {
    IMG,
    VIDEO,
    AUDIO,
    APK,
    ZIP,
    DOC,
    UNDEFINE,
}
