/*
 * Runs one of several cleanup, ready-flag or SDK-init actions on target, picked by variant, as a
 * suspend lambda. create and invoke rebuild the instance with the same target and variant so
 * coroutine builders can launch it. invokeSuspend runs the chosen branch without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package ads.mediation

import android.view.ViewGroup
import com.google.android.gms.ads.MobileAds
import com.openmediation.sdk.api.listener.OMAdRenderShowListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// variant selects which of the bundled tasks this instance runs against target
class CoroutineTask(val target: Any, completion: Continuation<Any?>?, val variant: Int) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * No branch suspends and the result argument is ignored, so each call finishes synchronously
     * and returns Unit.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> { (target as Refresher).release() }
            1 -> { (target as BannerAdDelegate).release() }
            2 -> {
                val baseListener = (target as BannerLoader).listener
                if (baseListener is OMAdRenderShowListener) { baseListener::class.java }
            }
            3 -> { (target as Releaser).release() }
            4 -> {
                val holder = target as PangleBannerHolder
                try {
                    holder.bannerAd?.destroy()
                } catch (err: Throwable) {
                    err.printStackTrace()
                } finally {
                    // Cleared in finally so the holder drops the banner reference even when
                    // destroy throws.
                    holder.bannerAd = null
                }
            }
            5 -> { (target as InterstitialHolder).delegate.setLoaded(true) }
            6 -> { (target as RewardHolder).delegate.setLoaded(true) }
            7 -> { (target as SplashHolder).delegate.setLoaded(true) }
            8 -> {
                val callback = target as InitCallback
                try {
                    val ctx = AdSdkState.resolveContext()
                    // A null context reports failure without touching the shared initialized flag.
                    if (ctx != null) {
                        // getAndSet lets only the first caller with a context initialize MobileAds
                        // and launch InitTask; later callers go straight to success.
                        if (!AdRequestUtils.initialized.getAndSet(true)) {
                            MobileAds.initialize(ctx)
                            kotlinx.coroutines.GlobalScope.launch(block = InitTask(2, null) as suspend CoroutineScope.() -> Unit)
                        }
                        callback.onInitSuccess()
                    } else callback.onInitFailed("init error by context is null")
                } catch (err: Throwable) {
                    // Any throw, including from MobileAds.initialize, is reported as failure, and
                    // the flag stays set once getAndSet has run.
                    callback.onInitFailed(err.message)
                }
            }
            else -> {
                val holder = target as BannerHolder
                // Removes every child of the view's parent, not only this view, before destroying
                // it; any variant outside 0 to 8 lands here.
                if (holder.adView?.parent is ViewGroup) (holder.adView?.parent as ViewGroup).removeAllViews()
                holder.adView?.destroy()
                holder.adView = null
            }
        }
        return Unit
    }

    /**
     * Copies target and variant into a fresh instance bound to the given continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = CoroutineTask(target, completion as Continuation<Any?>, variant)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = CoroutineTask(target, p2 as Continuation<Any?>, variant).invokeSuspend(Result.success(Unit))
}
