package ads.mediation

/** Tells whether remote config blocks a scene for an ad format (a position of AdSdkState.restrictions). */
object SceneGuard {
    @JvmStatic
    fun isBlocked(sceneId: String?, position: Int): Boolean =
        sceneId != null && AdSdkState.isRestricted(sceneId, position)
}
