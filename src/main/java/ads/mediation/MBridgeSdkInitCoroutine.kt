/*
 * Initializes the Mintegral (MBridge) SDK as a coroutine body. The first run builds the
 * configuration map from the credentials' app id and app key, records consent and the
 * "authority_all_info" privacy setting on the SDK instance, then hands an MBridgeInitBlock
 * carrying the SDK, config, context and initCallback to the next step. label records progress: 0
 * runs that setup, 1 is the resumed run that only finishes, and any other label throws. invoke
 * makes a fresh copy through e and starts it with Unit.
 */
package ads.mediation

import android.content.Context
import com.mbridge.msdk.out.MBridgeSDKFactory
import config.Credentials

class MBridgeSdkInitCoroutine(
    val credentials: Credentials,
    val appContext: Context,
    val initCallback: InitCallbackHolder,
    completion: kotlin.coroutines.Continuation<Any?>?,
) : qb.h_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun e(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        return MBridgeSdkInitCoroutine(credentials, appContext, initCallback, completion as kotlin.coroutines.Continuation<Any?>)
    }

    override fun i(o: Any?): Any? {
        val suspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                j6.b_2.q(o)
                val mBridgeInstance = MBridgeSDKFactory.getMBridgeSDK()
                // credentials.appId and appKey are cast to String, so a non-String value throws
                // ClassCastException before any SDK setting is applied.
                val mbSdkConfig = mBridgeInstance.getMBConfigurationMap(
                    credentials.appId as String,
                    credentials.appKey as String
                )
                val context = appContext
                mBridgeInstance.setConsentStatus(context, 1)
                mBridgeInstance.setUserPrivateInfoType(context, "authority_all_info", 1)
                val initBlock = MBridgeInitBlock(mBridgeInstance, mbSdkConfig, context, initCallback, null)
                // label becomes 1 before the hand-off so that a suspended run resumes in the
                // branch that only finishes instead of repeating the setup.
                label = 1
                // Continues the setup on the main dispatcher
                if (Lb.G_2.H(kotlinx.coroutines.Dispatchers.Main, initBlock, this) === suspended) {
                    return suspended
                }
            }
            1 -> j6.b_2.q(o)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (e(scope as kotlinx.coroutines.CoroutineScope, completion as kotlin.coroutines.Continuation<*>) as MBridgeSdkInitCoroutine).i(Unit)
    }
}
