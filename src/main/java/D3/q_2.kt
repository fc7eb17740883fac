package D3

import com.bumptech.glide.load.engine.cache.DiskCache

/**
 * Where a decode job of the image loader's engine finds its disk cache (Glide keeps its
 * DiskCacheProvider package-private; this is it under its shrunk name).
 */
fun interface q_2 {
    fun getDiskCache(): DiskCache
}
