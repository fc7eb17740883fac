package com.bumptech.glide.load.engine

import androidx.core.util.Pools
import com.bumptech.glide.load.engine.cache.DiskCache

/**
 * A new decode job over a disk cache and the pool it returns to. Glide keeps the job's constructor
 * and its disk cache provider package-private, so the job is made here, in Glide's package.
 */
internal fun newDecodeJob(diskCache: () -> DiskCache, pool: Pools.Pool<*>): Any {
    @Suppress("UNCHECKED_CAST")
    return DecodeJob<Any>(DecodeJob.DiskCacheProvider { diskCache() }, pool as Pools.Pool<DecodeJob<*>>)
}
