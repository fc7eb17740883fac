package ads.mediation

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The shared background step of the ad SDK starts ([kind] picks the role). Kind 8 is the start of
 * a bidder with no SDK of its own (AudienceNetworkBidder's kinds other than 0): it answers
 * [target]'s bidder that its start has ended. Kind 2 runs after MobileAds.initialize; the ad SDKs
 * are plain stand-ins here and it has nothing further to do.
 */
class InitTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The task with no target, as the Mobile Ads start launches it. */
    constructor(kind: Int, completion: Continuation<*>?) : this(null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            8 -> (target as InitCallbackHolder).bidder.onInitFinished(true, "")
        }
    }
}
