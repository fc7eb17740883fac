package ads.mediation

import kotlinx.coroutines.CoroutineScope

/**
 * The body launched when a banner loaded while [registry]'s slot is on and on screen (kind 7, the
 * only kind made): it runs the registry's load, which waits for the loads running now to end.
 */
class BannerCoroutine(
    private val registry: AdRegistry,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        registry.loadSuspend()
    }
}
