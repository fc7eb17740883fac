package ads.mediation

import android.app.Activity
import android.view.ViewGroup
import app.nativead.NativeAdLayout
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Shows a loaded ad through its adapter; a refused show is reported on the ad. */
private fun showOrReport(ad: LoadedAd, shown: Boolean) {
    if (!shown) ad.notifyErrorShow(-20012, "ERROR_AD_SHOW_FAILED")
}

/** Shows an interstitial over activity (run on the main dispatcher). */
class InterstitialShowTask(
    @JvmField val ad: InterstitialAd,
    @JvmField val adapter: BaseAdAdapter,
    @JvmField val activity: Activity,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        showOrReport(ad, adapter.show(activity))
        return Unit
    }
}

/** Shows a splash ad over activity (run on the main dispatcher). */
class SplashShowTask(
    @JvmField val ad: SplashAd,
    @JvmField val activity: Activity,
    @JvmField val adapter: BaseAdAdapter,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        showOrReport(ad, adapter.show(activity))
        return Unit
    }
}

/** Shows a banner in container (run on the main dispatcher). */
class BannerShowTask(
    @JvmField val adapter: BaseAdAdapter,
    @JvmField val activity: Activity,
    @JvmField val container: ViewGroup,
    @JvmField val ad: BannerAd,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        showOrReport(ad, adapter.show(activity, container))
        return Unit
    }
}

/** Puts the native ad view into container and fills it through the adapter (main dispatcher). */
class NativeShowTask(
    @JvmField val adapter: BaseAdAdapter,
    @JvmField val activity: Activity,
    @JvmField val container: ViewGroup,
    @JvmField val layout: NativeAdLayout,
    @JvmField val ad: NativeAd,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        (layout.parent as? ViewGroup)?.removeView(layout)
        container.removeAllViews()
        container.addView(layout)
        showOrReport(ad, adapter.show(activity, layout))
        return Unit
    }
}
