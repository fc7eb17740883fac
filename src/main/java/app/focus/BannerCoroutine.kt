package app.focus

import kotlinx.coroutines.CoroutineScope

/** Restarts the result screen's banner refresh job once a banner was requested. */
class BannerCoroutine(
    private val activity: ResultActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.Marker()
    }
}
