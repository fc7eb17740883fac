package app.imageload

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * A weak reference to an active resource. A cacheable one keeps its inner resource strongly, so it
 * can still go to the memory cache once the holder is collected.
 */
class ResourceRef(
    @JvmField val key: ResourceKey,
    referent: HeldResource,
    queue: ReferenceQueue<in HeldResource>
) : WeakReference<HeldResource>(referent, queue) {
    @JvmField val isCacheable: Boolean = referent.isMemoryCacheable
    @JvmField var resource: Any? = if (referent.isMemoryCacheable) referent.resource else null
}
