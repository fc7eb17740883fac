/*
 * Runs as a coroutine body that hands [config] and [context] to the Mintegral SDK's init and
 * returns Unit right away. The outcome reaches the bidder held by [holder] only later, through the
 * listener.
 */
package ads.mediation

import android.content.Context
import com.mbridge.msdk.out.MBridgeSDK
import com.mbridge.msdk.out.SDKInitStatusListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Starts the Mintegral SDK (on the main thread) and tells the bidder how the start ended. */
class MBridgeInitBlock(
    @JvmField val sdk: MBridgeSDK,
    @JvmField val config: Map<String, String>,
    @JvmField val context: Context,
    @JvmField val holder: InitCallbackHolder,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        sdk.init(config, context, object : SDKInitStatusListener {
            // Success passes no message. Failure passes the SDK's error text, which may be null.
            override fun onInitSuccess() = holder.bidder.onInitFinished(true, null)
            override fun onInitFail(error: String?) = holder.bidder.onInitFinished(false, error)
        })
        return Unit
    }
}
