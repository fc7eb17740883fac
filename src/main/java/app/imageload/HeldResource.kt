package app.imageload

/** A loaded resource in use, with whether it may go to the memory cache. */
class HeldResource(
    @JvmField val resource: Any?,
    @JvmField val isMemoryCacheable: Boolean,
    @JvmField val isRecyclable: Boolean,
    @JvmField val key: ResourceKey,
    @JvmField val listener: ReleaseListener
)
