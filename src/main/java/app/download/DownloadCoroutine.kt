/*
 * Runs as a coroutine body that starts one download through DownloadHelper for each ProgressInfo
 * in the list that resources holds.
 */
package app.download

import androidx.fragment.app.FragmentActivity
import app.media.ProgressInfo
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Starts downloading each resource in [resources] (a list of [ProgressInfo]), asked from [activity]. */
class DownloadCoroutine(
    private val activity: FragmentActivity,
    completion: Continuation<*>?,
    private val resources: Ref.ObjectRef<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The ref is read only when the coroutine runs, so it sees the list set by then.
        for (info in resources.element as List<*>) {
            info as ProgressInfo
            // The file is named after the info's file name, or its title when that is null.
            DownloadHelper.startDownloadWithDefaults(activity, info.fileName ?: info.title, info.url, info)
        }
    }
}
