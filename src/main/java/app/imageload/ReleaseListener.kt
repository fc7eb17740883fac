package app.imageload

/** Told when an active resource is no longer used. */
fun interface ReleaseListener {
    fun onResourceReleased(key: ResourceKey, resource: HeldResource)
}
