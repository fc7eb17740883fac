package shared

import adworker.AdWorker
import ads.mediation.LoadedAd

/** Holds one value for a role given by [kind]; the ad showers hold their placement's worker. */
open class SharedHolder(@JvmField val value: Any?, @JvmField val kind: Int) {

    /** The loaded ad that a show would take now, or null. */
    fun getCachedAd(): LoadedAd? = (value as? AdWorker)?.peek()

    /** The same ready ad, under the name the start screens use. */
    fun getLoadedAd(): LoadedAd? = getCachedAd()

    fun isLoaded(): Boolean = getCachedAd() != null

    /** Asks for an ad for sceneId; the worker keeps the scene of the latest request. */
    fun loadAd(sceneId: String) {
        (value as? AdWorker)?.requestedScene = sceneId
    }
}
