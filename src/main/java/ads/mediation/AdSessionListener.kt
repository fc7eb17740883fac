package ads.mediation

import app.model.AdInfoCache
import app.model.AdRequestInfo

/** Told what happens to an ad session: its load, show, close, price changes and errors. */
interface AdSessionListener {
    fun onFailure(session: AbstractAdSession, info: AdRequestInfo, code: Int, message: String)
    fun onVerified(session: AbstractAdSession, info: AdRequestInfo)
    fun onCompleted(session: AbstractAdSession)
    fun onShow(session: AbstractAdSession, info: AdRequestInfo)
    fun onSessionClosed(info: AdRequestInfo)
    fun onStateChanged(session: AbstractAdSession)
    fun onError(code: Int, info: AdRequestInfo, message: String)

    /** The session has started for the request info describes. */
    fun onStart(info: AdInfoCache) {}
}
