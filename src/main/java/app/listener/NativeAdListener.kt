package app.listener

import app.model.AdInfoCache
import app.show.ShowError

/** Told how a show went: with the ad's info, or with the error that stopped it. */
interface NativeAdListener {
    fun onUpdate(info: AdInfoCache?, error: ShowError?)
}
