package connectivity

import com.blankj.utilcode.util.NetworkUtils

/** Tells [model] when the network goes away and when it comes back (then the model reloads). */
class NetworkStateObserver(@JvmField val model: ConnectionAwareModel) : NetworkUtils.OnNetworkStatusChangedListener {

    override fun onDisconnected() {
        model.connectedState().l(false)
    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {
        if (!(model.connectedState().d() as Boolean)) {
            model.connectedState().l(true)
            model.reload()
        }
    }
}
