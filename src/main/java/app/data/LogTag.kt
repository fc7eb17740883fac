package app.data

import ads.mediation.AbstractAdSession

/**
 * Ties an ad network adapter (or an ad it loaded) to what it reports to: [target] is the ad
 * session for the adapters a session builds, and [kind] tells which role the tag plays. Every
 * report is passed to the session; with another target it is dropped.
 */
class LogTag(@JvmField val target: Any?, @JvmField val kind: Int) : ads.mediation.ObserverWrapper {

    private val session: AbstractAdSession? get() = target as? AbstractAdSession

    fun loaded() {
        session?.markSuccess()
    }

    fun loadFailed(code: Int, message: String?) {
        session?.failLoad(code, message ?: "")
    }

    fun priced(price: Double) {
        session?.updatePrice(price)
    }

    fun shown() {
        session?.startShow()
    }

    fun showFailed(code: Int, message: String?) {
        session?.reportError(code, message ?: "")
    }

    fun clicked() {
        session?.reportClick()
    }

    fun closed(position: Int) {
        session?.sendCloseEvent(position)
    }
}
