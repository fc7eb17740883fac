package ads.mediation

import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the Mintegral rewarded load of [loader] on the main thread: the bid handler (field "u"
 * of the loader's handle) loads the bid's token, the plain one (field "n") loads normally.
 */
class RewardVideoLoadTask(
    @JvmField val isBid: Boolean,
    @JvmField val loader: RewardVideoLoader,
    @JvmField val bid: String,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val handle = loader.handle ?: return Unit
        if (isBid) {
            (field(handle, "u") as? MBBidRewardVideoHandler)?.loadFromBid(bid)
        } else {
            (field(handle, "n") as? MBRewardVideoHandler)?.load()
        }
        return Unit
    }

    private fun field(owner: Any, name: String): Any? = try {
        owner.javaClass.getField(name).get(owner)
    } catch (e: ReflectiveOperationException) {
        null
    }
}
