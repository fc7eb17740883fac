package app.bookmark

/** What a bookmark row is: a link or a folder. */
enum class EntryKind {
    URL,
    FOLDER,
}
