package push

import kotlinx.coroutines.CoroutineScope

/** Posts the resident notification again (after the user came in through it). */
class PushTask(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PermissionState.showStaticNotification(false)
    }
}
