package app.ads

import app.ads.model.AdInfo

/** Told what happens to an ad session of the ad SDK's session internals. */
interface AdSessionListener {
    fun onSessionFailed(session: AdSession, info: AdInfo?, code: Int, message: String?)
    fun onSessionShown(info: AdInfo?)
    fun onSessionReady(session: AdSession)
    fun onSessionError(code: Int, info: AdInfo?, message: String?)
    fun onSessionClicked(session: AdSession)
    fun onSessionClosed(session: AdSession, info: AdInfo?)
    fun onSessionLoaded(session: AdSession, info: AdInfo?)
    fun onSessionExpired(session: AdSession)
}
