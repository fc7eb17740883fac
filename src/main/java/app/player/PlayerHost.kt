package app.player

/** A player told when its transition animation has completed. */
fun interface PlayerHost {
    fun onAnimationComplete()
}
