package app.listener

import app.model.AdInfoCache

/** Told when a requested show has happened or was given up. */
interface ShowCallback {
    fun onShown(info: AdInfoCache?)
    fun onNotShown(reason: String?)
}
