package app.background

import app.data.TaskHolder

private val reportHolder = TaskHolder(0, false)

/**
 * The holder that TaskHolder's report helpers take with each push report (they keep nothing in
 * it). Kept apart from [EventReporter] so that the reporter builds without the data layer.
 */
val EventReporter.config: TaskHolder
    get() = reportHolder
