package app.tasks

/** The result a Play services availability check hands its continuation (a map it ignores). */
typealias TaskResult = Map<*, *>
