package ads.mediation

import adworker.AdWorker
import app.listener.ResultListener
import app.model.AdRequestInfo
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The native ads of one feed placement: [fetch] loads each of [requests] as a [NativeAd] session
 * that [delegate] loads and keeps the ones that fill; [adRequest] is the request of the latest
 * load. RequestContinuation2 re-enters [fetch]; [flag] is set once a load coroutine has run.
 */
class NewsAdapter(@JvmField var adRequest: AdRequestInfo, @JvmField val delegate: BaseAdAdapter) {
    /** Where a failed load of the placement is told (OmFailureSuspendCoroutine). */
    class ListenerHolder {
        @JvmField var listener: ResultListener? = null
    }

    @JvmField val requests = ArrayList<AdRequestInfo>()
    @JvmField val holder = ListenerHolder()
    @JvmField val flag = AtomicBoolean()

    /** Loads the requests in turn; the sessions that filled, in request order. */
    suspend fun fetch(): List<NativeAd> {
        val loaded = ArrayList<NativeAd>()
        for (request in ArrayList(requests)) {
            adRequest = request
            val ad = suspendCancellableCoroutine<NativeAd> { cont ->
                val done = AtomicBoolean()
                lateinit var session: NativeAd
                val listener = object : AdWorker(this, 9) {
                    override fun onLoaded(session: AbstractAdSession, adRequestInfo: AdRequestInfo) {
                        super.onLoaded(session, adRequestInfo)
                        if (!done.getAndSet(true)) cont.resumeWith(Result.success(session as NativeAd))
                    }

                    override fun onLoadFailed(session: AbstractAdSession, adRequestInfo: AdRequestInfo, code: Int, message: String) {
                        if (!done.getAndSet(true)) cont.resumeWith(Result.success(session as NativeAd))
                    }
                }
                session = NativeAd(request, request.price, listener)
                session.mAdapterOfAdFactory = delegate
                session.requestAd()
            }
            if (ad.state == AdState.OM_SUCCESS) loaded.add(ad)
        }
        return loaded
    }
}
