package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

typealias TaskJob = Job

/** The key a context holds its job under. */
object TaskJobKey {
    @JvmField
    val KEY: CoroutineContext.Key<Job> = Job
}
