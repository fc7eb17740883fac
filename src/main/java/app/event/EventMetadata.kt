package app.event

/** Told when the animation it waits on has ended (a one-shot end callback). */
fun interface EventMetadata {
    fun onAnimationEnded()
}
