package D3

import androidx.core.util.Pools
import com.bumptech.glide.load.engine.newDecodeJob

/** A new decode job of the image loader's engine over [diskCacheProvider] and the job [pool]. */
fun k(diskCacheProvider: q_2, pool: Pools.Pool<*>): Any = newDecodeJob(diskCacheProvider::getDiskCache, pool)
