/*
 * Loads rewarded video ads for one AdSlot in one of two ways picked by variant. Variant 0 uses
 * Mintegral handlers, bidding or not, and any other value goes through RewardedPreloader under a
 * preload id. loadAd stores adId and a per-variant handle, and problems end in failLoad with a
 * negative code rather than an exception. releaseHandles undoes the Mintegral setup by dropping
 * the pending bid entry and the listeners. isAdUnavailable asks RewardedAdPreloader only for the
 * non-Mintegral variant.
 */
package ads.mediation

import com.google.android.gms.ads.rewarded.RewardedAdPreloader
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import config.AdSlot
import java.util.HashMap

class RewardVideoLoader(
    slot: AdSlot,
    val variant: Int,
) : BaseAdLoader(slot, false) {
    /**
     * Set at the start of each loadAd; releaseHandles and isAdUnavailable read it, so both depend
     * on loadAd having run first.
     */
    var adId: String? = null
    var handle: Any? = null             // set per-platform in loadAd()

    override fun loadAd(adId: String, config: HashMap<String, Any?>) {
        this.adId = adId
        when (variant) {
            0 -> {       // Mintegral
                val isBidding = config["efbl"] is String
                val adPlatform = AdSdkRegistry.get(14) as? MintegralBidder
                // Platform 14 must be registered as a MintegralBidder; otherwise the load fails at
                // once with -10007.
                if (adPlatform == null) {
                    failLoad(
                        -10007,
                        "load video exception, platformId= 14 error: adPlatform error adId: $adId",
                    )
                    return
                }

                val currentAdId = this.adId
                // An adId still in the bidder's pendingBids counts as already loaded, so a second
                // load for it fails with -10007 instead of building another handler.
                if (currentAdId != null && ((AdSdkRegistry.get(14) as? MintegralBidder)?.pendingBids?.contains(currentAdId) == true)) {
                    failLoad(
                        -10007,
                        "load video exception, platformId= 14 error: ad has loaded adId: $adId",
                    )
                    return
                }

                val context = AdSdkState.getContext()
                val bid = config["gipAsAJt"]?.toString().orEmpty()

                // A missing or blank bid value (null becomes an empty string through orEmpty)
                // picks MBRewardVideoHandler; any other text picks MBBidRewardVideoHandler. Only
                // one of the two handler slots in handle is non-null, and releaseHandles clears
                // listeners on both.
                val isBid = !bid.isBlank()

                if (isBid) {
                    handle = a3.m_2().apply {
                        n = null
                        u = MBBidRewardVideoHandler(context, "", adId).apply {
                            playVideoMute(if (AdSdkState.videoMuted) 1 else 2)
                            setRewardVideoListener(q3.c_2(this@RewardVideoLoader, 27))
                            setRewardPlus(true)
                        }
                    }
                } else {
                    handle = a3.m_2().apply {
                        n = MBRewardVideoHandler(context, "", adId).apply {
                            playVideoMute(if (AdSdkState.videoMuted) 1 else 2)
                            setRewardVideoListener(q3.c_2(this@RewardVideoLoader, 27))
                            setRewardPlus(true)
                        }
                        u = null
                    }
                }

                // RewardVideoLoadTask receives the bid flag and bid text chosen above, together
                // with Dispatchers.Main; nothing in loadAd runs after this call.
                Lb.G_2.x(
                    Lb.G_2.b(kotlinx.coroutines.Dispatchers.Main),
                    null,
                    null,
                    RewardVideoLoadTask(isBid, this@RewardVideoLoader, bid, null),
                    3,
                )
            }

            else -> {
                this.adId = adId
                // The preload id is config "efbl" when present, else the adId itself; it is cast
                // to String in the preload call.
                handle = config["efbl"]?.toString() ?: adId
                val context = AdSdkState.getContext()
                if (context == null) {
                    failLoad(-10008, "ERROR_LOAD_NULL")
                    return
                }
                try {
                    // Any exception from the preload call, including a failing cast, becomes
                    // failLoad -10007; a missing context has already failed with -10008.
                    RewardedPreloader.instance.preload(handle as String, adId, PreloadCallback(2, this, adId))
                } catch (_: Exception) {
                    failLoad(-10007, "ERROR_LOAD_EXCEPTION")
                }
            }
        }
    }

    override fun releaseHandles() {
        when (variant) {
            0 -> {
                // Removing adId from pendingBids lets a later loadAd for the same id pass the
                // duplicate check; listeners are then cleared on both handler slots before handle
                // is dropped.
                val adId = this.adId
                adId?.let {
                    val adPlatform = AdSdkRegistry.get(14) as? MintegralBidder
                    adPlatform?.pendingBids?.remove(it)
                }
                val ad = handle as a3.m_2?
                ad?.let {
                    (it.n as MBRewardVideoHandler?)?.setRewardVideoListener(null)
                    (it.u as MBBidRewardVideoHandler?)?.setRewardVideoListener(null)
                }
                handle = null
            }

            else -> { }
        }
    }

    override fun isAdUnavailable(): Boolean = when (variant) {
        // The Mintegral variant always reports an ad as available here; other variants ask
        // RewardedAdPreloader whether an ad for adId is ready.
        0 -> false
        else -> !RewardedAdPreloader.isAdAvailable(adId)
    }

    /**
     * Empty: this loader keeps no window state to reset.
     */
    override fun resetWindow() {
    }
}
