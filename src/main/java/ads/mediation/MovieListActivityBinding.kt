package ads.mediation

import adworker.AdWorker
import app.model.AdRequestInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The banner of one placement as its load coroutine runs it: [run] loads [adRequest] as a
 * [BannerAd] session that [delegate] loads and ends with the session once it loaded or failed.
 * StateContinuation re-enters [run].
 */
class MovieListActivityBinding(@JvmField var adRequest: AdRequestInfo, @JvmField val delegate: BaseAdAdapter) {
    /** The session of the latest load. */
    @JvmField var banner: BannerAd? = null

    suspend fun run(): BannerAd = suspendCancellableCoroutine { cont ->
        val done = AtomicBoolean()
        lateinit var session: BannerAd
        val listener = object : AdWorker(this, 10) {
            override fun onAdLoaded(banner: BannerAd, request: AdRequestInfo) {
                if (!done.getAndSet(true)) cont.resumeWith(Result.success(banner))
            }

            override fun onAdFailed(banner: BannerAd, request: AdRequestInfo, code: Int, message: String) {
                if (!done.getAndSet(true)) cont.resumeWith(Result.success(banner))
            }
        }
        session = BannerAd(adRequest, adRequest.price, listener)
        session.mAdapterOfAdFactory = delegate
        banner = session
        session.requestAd()
    }
}
