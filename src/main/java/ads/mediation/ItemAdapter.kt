package ads.mediation

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads an AdMob interstitial for [adapter] (launched on Main): the request carries the adapter's
 * custom data, the loaded ad is held on the adapter (its unit and network source in the adapter's
 * ad record), and either outcome is reported to it and ends the load that its gate counts. An
 * exception while starting the load is reported as -10007.
 */
class ItemAdapter(
    private val adapter: GoogleInterstitialAdapter,
    private val adUnitId: String,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        try {
            InterstitialAd.load(context, adUnitId, AdRequestUtils.buildRequest(adapter.customJson), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    adapter.interstitialAd = ad
                    adapter.state.unitId = adUnitId
                    adapter.state.adSourceId = ad.responseInfo?.loadedAdapterResponseInfo?.adSourceId
                    adapter.loader.release(adUnitId)
                    adapter.notifyLoaded()
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    adapter.interstitialAd = null
                    adapter.loader.release(adUnitId)
                    adapter.notifyLoadFailed(error.code, error.message)
                }
            })
        } catch (e: Throwable) {
            adapter.loader.release(adUnitId)
            adapter.notifyLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
        }
        return Unit
    }
}
