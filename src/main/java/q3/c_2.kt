package q3

import ads.mediation.RewardVideoLoader
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardVideoListener

/** Hands a Mintegral rewarded video's events to the loader [target]; kind 27 is the rewarded loader's. */
class c_2(private val target: Any, private val kind: Int) : RewardVideoListener {
    private val loader get() = target as RewardVideoLoader

    override fun onLoadSuccess(ids: MBridgeIds) {}

    override fun onVideoLoadSuccess(ids: MBridgeIds) = loader.notifyLoaded()

    override fun onVideoLoadFail(ids: MBridgeIds, reason: String) = loader.failLoad(-1, reason)

    override fun onAdShow(ids: MBridgeIds) = loader.onImpression()

    override fun onAdClose(ids: MBridgeIds) = loader.onClosed(0)

    override fun onShowFail(ids: MBridgeIds, reason: String) = loader.onShowFailed(-1, reason)

    override fun onVideoAdClicked(ids: MBridgeIds) = loader.onClicked()

    override fun onVideoComplete(ids: MBridgeIds) {}
}
