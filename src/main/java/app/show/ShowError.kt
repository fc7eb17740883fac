package app.show

/** Why a show did not happen, as the error name the ad SDK uses (e.g. ERROR_AD_SHOW_SCENE_BLOCK). */
class ShowError(@JvmField val message: String) {
    override fun toString(): String = message
}
