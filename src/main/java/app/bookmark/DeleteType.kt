package app.bookmark

/** Whether a synced row still exists or was deleted (kept until the deletion is synced). */
enum class DeleteType {
    EXIST,
    DELETED,
}
