package ads.mediation

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads an AdMob app-open ad for [adapter] (launched on Main): the request carries the adapter's
 * markup as custom data, the loaded ad is held on the adapter (its unit and network source in the
 * adapter's ad record), and either outcome is reported to it and ends the load that its limiter
 * counts. An exception while starting the load is reported as -10007.
 */
class AdMobAppOpenLoadTask(
    private val adapter: AdMobAppOpenAdapter,
    private val adUnitId: String,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        try {
            AppOpenAd.load(context, adUnitId, AdRequestUtils.buildRequest(adapter.markup), object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    adapter.ad = ad
                    adapter.lock.unitId = adUnitId
                    adapter.lock.adSourceId = ad.responseInfo?.loadedAdapterResponseInfo?.adSourceId
                    adapter.loadLimiter.release(adUnitId)
                    adapter.notifyLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    adapter.ad = null
                    adapter.loadLimiter.release(adUnitId)
                    adapter.notifyLoadFailed(error.code, error.message)
                }
            })
        } catch (e: Throwable) {
            adapter.loadLimiter.release(adUnitId)
            adapter.notifyLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
        }
        return Unit
    }
}
